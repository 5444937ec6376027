/*
 * Holds a server answer whose data lists honour categories, each with an ID, a category name and
 * an image. Each Data is Parcelable so that a category can be put into an Intent extra.
 */
package com.pribebex.calculator.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The list of honour categories.
 */
public class HonourBean extends BaseBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data implements Parcelable {
        private String id;
        private String catname;
        private String image;

        public Data() {
        }

        /**
         * The order id, catname, image must match writeToParcel exactly.
         */
        protected Data(Parcel in) {
            id = in.readString();
            catname = in.readString();
            image = in.readString();
        }

        /**
         * The Parcelable mechanism needs this to rebuild a Data from a Parcel.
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
            dest.writeString(catname);
            dest.writeString(image);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCatname() {
            return catname;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
