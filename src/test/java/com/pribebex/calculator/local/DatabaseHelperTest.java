/*
 * Checks DatabaseHelper's backup and read-back for two kinds of rows. Branch rows are stored per
 * group key, either null or an id such as "10", and a backup under one key replaces only that
 * key's rows. Honour rows are replaced as one list. For both kinds, rows with a null image are not
 * kept, and titles() turns read-back branch rows into "title@id" strings for comparison.
 */
package com.pribebex.calculator.local;

import static org.junit.Assert.assertEquals;

import com.pribebex.calculator.AppTest;
import com.pribebex.calculator.entity.BranchBean;
import com.pribebex.calculator.entity.HonourBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DatabaseHelperTest extends AppTest {
    private final DatabaseHelper mDb = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());

    private static BranchBean.Data branch(String title, String thumb) {
        BranchBean.Data data = new BranchBean.Data();
        data.setTitle(title);
        data.setThumb(thumb);
        return data;
    }

    private static HonourBean.Data honour(String name, String image) {
        HonourBean.Data data = new HonourBean.Data();
        data.setCatname(name);
        data.setImage(image);
        return data;
    }

    private static List<String> titles(List<BranchBean.Data> rows) {
        List<String> titles = new ArrayList<>();
        for (BranchBean.Data row : rows) {
            // Read-back rows carry their group key in getId(), as "c@10" and "e@null" in the
            // asserts show.
            titles.add(row.getTitle() + "@" + row.getId());
        }
        return titles;
    }

    @Test
    public void branchBackupReplacesOnlyItsOwnGroupAndSkipsRowsWithoutImage() {
        mDb.backup(null, Arrays.asList(branch("a", "/p/a.png"), branch("b", "/p/b.png")));
        mDb.backup("10", Arrays.asList(branch("c", "/p/c.png"), branch("d", null)));
        mDb.backup(null, Arrays.asList(branch("e", "/p/e.png")));
        // An empty list leaves group "10" as it was: the assert below still finds c.
        mDb.backup("10", Collections.<BranchBean.Data>emptyList());

        assertEquals(Arrays.asList("e@null"), titles(mDb.getData(null)));
        assertEquals(Arrays.asList("c@10"), titles(mDb.getData("10")));
    }

    @Test
    public void honourBackupReplacesTheHonourTableAlone() {
        // Written first to show that the honour backups below leave branch group "10" alone.
        mDb.backup("10", Arrays.asList(branch("c", "/p/c.png")));
        mDb.backup(null, Arrays.asList(honour("old", "/p/old.png")));
        // This list replaces "old", and "none" has no image, so one row remains.
        mDb.backup(null, Arrays.asList(honour("new", "/p/new.png"), honour("none", null)));

        List<HonourBean.Data> honours = mDb.getData();
        assertEquals(1, honours.size());
        assertEquals("new", honours.get(0).getCatname());
        assertEquals("/p/new.png", honours.get(0).getImage());
        assertEquals(Arrays.asList("c@10"), titles(mDb.getData("10")));
    }
}
