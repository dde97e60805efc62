/*
 * Carries a list of id/value tag entries and makes both the list and each entry Parcelable, so the
 * whole list can be written to an Android Parcel and rebuilt from it. The outer bean writes its
 * list with writeList, which writes each InfoBean through that entry's own writeToParcel, and
 * reads it back with readList, using InfoBean's class loader to find InfoBean.CREATOR.
 */
package com.lanvizo.artedu.bean.consumer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师标签实体类
 */
public class TeacherInsTagBean implements Parcelable {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean implements Parcelable {

        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public InfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields go out as id then value, and the Parcel constructor reads them in the same
            // order; the two must change together or value is read from the wrong position.
            dest.writeInt(this.id);
            dest.writeString(this.value);
        }

        protected InfoBean(Parcel in) {
            this.id = in.readInt();
            this.value = in.readString();
        }

        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(info);
    }

    public TeacherInsTagBean() {
    }

    protected TeacherInsTagBean(Parcel in) {
        // The list is created first because readList appends into an existing list; a restored
        // bean therefore always has a non-null info, even when no entries were written.
        info=new ArrayList<>();
        in.readList(info, InfoBean.class.getClassLoader());
    }

    public static final Creator<TeacherInsTagBean> CREATOR = new Creator<TeacherInsTagBean>() {
        @Override
        public TeacherInsTagBean createFromParcel(Parcel source) {
            return new TeacherInsTagBean(source);
        }

        @Override
        public TeacherInsTagBean[] newArray(int size) {
            return new TeacherInsTagBean[size];
        }
    };
}
