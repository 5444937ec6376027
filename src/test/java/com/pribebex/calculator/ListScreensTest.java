/*
 * Drives the branch and honour screens end to end against a local API server that each test starts
 * as the HTTP proxy. Results arrive asynchronously, so every check waits through await. The
 * offline test first fills the database and the image folder while connected. It then stops the
 * server and clears the active network, so a fresh MainActivity reads only the local copy.
 */
package com.pribebex.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lhxs.calc.R;
import com.pribebex.calculator.branch.DetailActivity;
import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.entity.HonourBean;
import com.pribebex.calculator.honour.item.ChildActivity;
import com.pribebex.calculator.host.ApiServer;
import com.pribebex.calculator.local.BackupManager;
import com.pribebex.calculator.local.DatabaseHelper;
import com.pribebex.calculator.main.MainActivity;
import com.pribebex.calculator.net.CallBack;
import com.pribebex.calculator.net.HttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The branch and honour lists, a category's screen and the detail page, served by the stand-in API
 * server, online and offline.
 */
public class ListScreensTest extends AppTest {
    private static final String HOST = "http://www.calc-service.example/";
    /**
     * This is the same application the screens use, so the DatabaseHelper here opens the database
     * they write.
     */
    private final Context mContext = RuntimeEnvironment.getApplication();
    private ApiServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = ApiServer.start();
        // Sends the app's HTTP traffic through the local server, which is why stopServer clears
        // the proxy system properties afterwards.
        mServer.useAsProxy();
    }

    @After
    public void stopServer() {
        mServer.stop();
        // If left set, these properties would send the next test's requests to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        // 200 polls with a 50 ms pause give the ten seconds. The looper is idled first, so
        // callbacks posted from network threads run before each check.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    private static void awaitShown(GridView grid, int count) throws Exception {
        await(() -> {
            // The child count alone is not enough: a grid row counts as shown only once its image
            // is a BitmapDrawable, that is, once the picture has loaded.
            if (grid.getChildCount() != count) {
                return false;
            }
            for (int i = 0; i < count; i++) {
                ImageView image = grid.getChildAt(i).findViewById(R.id.itemIvContent);
                if (!(image.getDrawable() instanceof BitmapDrawable)) {
                    return false;
                }
            }
            return true;
        });
    }

    private static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.itemTvTitle)).getText().toString());
        }
        return titles;
    }

    /**
     * Clicks the tab button and returns that tab's grid, which exists once the tab's fragment is
     * shown.
     */
    private static GridView showTab(MainActivity activity, int tab, int grid) {
        activity.findViewById(tab).performClick();
        return activity.findViewById(grid);
    }

    /**
     * Taps an item and starts the screen that it asks for.
     */
    private static <T extends Activity> T tap(Activity activity, GridView grid, int position, Class<T> screen) {
        // The position doubles as the item ID. The started intent is read from the shadow, since
        // Robolectric only records it.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen is built from the recorded intent, so its extras are the ones the tap put
        // there.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertDetail(DetailActivity detail, String title, String url) {
        assertEquals(title, text(detail, R.id.navTvTitle));
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.detailWebView)).getLastLoadedUrl());
    }

    @Test
    public void branchTabListsTheBranchesAndOpensOne() throws Exception {
        MainActivity activity = start();
        GridView grid = showTab(activity, R.id.mainRBtnBranch, R.id.branchGvList);
        awaitShown(grid, 3);
        assertEquals(List.of("厦门分所", "福州分所", "上海分所"), titles(grid));

        // Position 1 is the second branch, so the detail must show its title and its page URL.
        DetailActivity detail = tap(activity, grid, 1, DetailActivity.class);
        assertDetail(detail, "福州分所", HOST + "branch/fz.html");
    }

    @Test
    public void honourTabListsCategoriesAndACategoryListsItsItems() throws Exception {
        MainActivity activity = start();
        GridView grid = showTab(activity, R.id.mainRBtnHonour, R.id.honourGvList);
        awaitShown(grid, 2);
        assertEquals(List.of("集体荣誉", "个人荣誉"), titles(grid));

        ChildActivity child = tap(activity, grid, 0, ChildActivity.class);
        GridView items = child.findViewById(R.id.branchGvList);
        awaitShown(items, 3);
        assertEquals("集体荣誉", text(child, R.id.navTvTitle));
        assertEquals(List.of("优秀律师事务所", "诚信律所", "公益服务奖"), titles(items));

        DetailActivity detail = tap(child, items, 2, DetailActivity.class);
        // An honour item opens the detail under the fixed title "详情", not under the item's own
        // title, and shows the item's page.
        assertDetail(detail, "详情", HOST + "honour/103.html");
    }

    @Test
    public void listsAreCopiedOnlineAndShownOffline() throws Exception {
        // Granting storage first lets the backup run without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DatabaseHelper db = DatabaseHelper.getInstance(mContext);
        MainActivity activity = start();
        showTab(activity, R.id.mainRBtnBranch, R.id.branchGvList);
        // Branch rows are stored under a null category, which is how BranchModel reads them back.
        await(() -> db.getData(null).size() == 3);
        GridView categories = showTab(activity, R.id.mainRBtnHonour, R.id.honourGvList);
        await(() -> db.getData().size() == 2);
        awaitShown(categories, 2);
        tap(activity, categories, 0, ChildActivity.class);
        // Opening the first category stores its three items under that category's ID, "10".
        await(() -> db.getData("10").size() == 3);

        // Backups download every image into this folder and store the local path in place of the
        // web address.
        File images = new File(Environment.getExternalStorageDirectory(), "/示例/image");
        List<String> paths = new ArrayList<>();
        for (BranchBean.Data row : db.getData(null)) {
            paths.add(row.getThumb());
        }
        for (HonourBean.Data row : db.getData()) {
            paths.add(row.getImage());
        }
        for (BranchBean.Data row : db.getData("10")) {
            paths.add(row.getThumb());
        }
        for (String path : paths) {
            // Every stored path must sit directly in the folder and name a non-empty file.
            assertEquals(images, new File(path).getParentFile());
            assertTrue(path, new File(path).length() > 0);
        }
        assertEquals("福州分所", db.getData(null).get(1).getTitle());
        // Rows keep the server's order: row 1 is the second branch, and its thumbnail now points
        // at branch_fz.png in the folder.
        assertEquals(images + "/branch_fz.png", db.getData(null).get(1).getThumb());

        // Stopping the server is not enough on its own. BranchModel picks its source by
        // connectivity, so the active network is cleared as well.
        mServer.stop();
        shadowOf((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = start();
        GridView branches = showTab(offline, R.id.mainRBtnBranch, R.id.branchGvList);
        awaitShown(branches, 3);
        assertEquals(List.of("厦门分所", "福州分所", "上海分所"), titles(branches));
        GridView stored = showTab(offline, R.id.mainRBtnHonour, R.id.honourGvList);
        awaitShown(stored, 2);
        assertEquals(List.of("集体荣誉", "个人荣誉"), titles(stored));
        ChildActivity child = tap(offline, stored, 0, ChildActivity.class);
        awaitShown((GridView) child.findViewById(R.id.branchGvList), 3);
    }

    @Test
    public void itemsWithoutAnImageAreLeftOutOfTheCopy() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DatabaseHelper db = DatabaseHelper.getInstance(mContext);
        MainActivity activity = start();
        // bare has no thumbnail, so only branch should reach the database.
        BranchBean.Data bare = new BranchBean.Data();
        BranchBean.Data branch = new BranchBean.Data();
        branch.setThumb(HOST + "images/branch_xm.png");
        // Called directly, with no network round trip, to feed one item with an image and one
        // without.
        BackupManager.backup(activity, null, List.of(bare, branch));
        await(() -> db.getData(null).size() == 1);

        HonourBean.Data bareHonour = new HonourBean.Data();
        HonourBean.Data honour = new HonourBean.Data();
        honour.setImage(HOST + "images/honour_team.png");
        BackupManager.backupHonour(activity, List.of(bareHonour, honour));
        await(() -> db.getData().size() == 1);
    }

    @Test
    public void nothingIsStoredWhenTheUserRefusesStorage() throws Exception {
        MainActivity activity = start();
        awaitShown(showTab(activity, R.id.mainRBtnBranch, R.id.branchGvList), 3);
        // With no grant in place, showing the list makes the backup ask for permission to write
        // storage.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The reply is delivered by hand, because Robolectric shows no dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A fixed wait, since there is no event to await when nothing gets written.
        Thread.sleep(500);
        assertTrue(DatabaseHelper.getInstance(mContext).getData(null).isEmpty());
    }

    @Test
    public void anErrorAnswerIsToastedAndLeavesTheListEmpty() throws Exception {
        MainActivity activity = start();
        // An unknown action makes the server answer with an error, which CallBack shows as a toast
        // of its detail instead of calling onSuccess.
        HttpUtil.getInstance().get(0, BranchBean.class, "?g=Api&m=Index&a=unknown", null, new CallBack<BranchBean>(activity, 0) {
            @Override
            public void onSuccess(BranchBean result) {
                fail("no list in an error answer");
            }
        });
        await(() -> "未知的接口：unknown".equals(ShadowToast.getTextOfLatestToast()));

        // Binding a socket and then closing it yields a free port with nothing listening, so the
        // proxy connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        GridView grid = showTab(activity, R.id.mainRBtnBranch, R.id.branchGvList);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Connection refused"));
        // A failed load leaves the grid without an adapter.
        assertNull(grid.getAdapter());
    }
}
