/*
 * Holds a server answer whose data is a list of items, each with an ID, a thumbnail, a title and a
 * page URL. Data is Parcelable so that one item can travel in an Intent extra, and its Parcel
 * constructor reads the fields in the order writeToParcel writes them.
 */
package com.pribebex.calculator.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A list of branches, or of one honour category's items.
 */
public class BranchBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Parcelable {
        private String id;
        private String thumb;
        private String title;
        private String url;

        /**
         * Lets callers build an item one field at a time, as the tests do.
         */
        public Data() {
        }

        /**
         * Reads must stay in the order id, thumb, title, url used by writeToParcel; swapping two
         * reads would put one field's text into another.
         */
        protected Data(Parcel in) {
            id = in.readString();
            thumb = in.readString();
            title = in.readString();
            url = in.readString();
        }

        /**
         * Android looks up this CREATOR field to rebuild a Data, as getParcelableExtra does in
         * DetailActivity.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(thumb);
            dest.writeString(title);
            dest.writeString(url);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
