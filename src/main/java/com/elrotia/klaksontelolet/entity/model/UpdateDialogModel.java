/*
 * Parcelable holder for a package name and a dialog state, rebuilt from a Parcel through CREATOR.
 */
package com.elrotia.klaksontelolet.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The type Update dialog model.
 */
public class UpdateDialogModel implements Parcelable {
    private int dialog_state;
    private String package_name;

    /**
     * Reads the string then the int, the same order writeToParcel writes them; changing one order
     * without the other corrupts both fields.
     */
    protected UpdateDialogModel(Parcel in) {
        package_name = in.readString();
        dialog_state = in.readInt();
    }

    public static final Creator<UpdateDialogModel> CREATOR = new Creator<UpdateDialogModel>() {
        @Override
        public UpdateDialogModel createFromParcel(Parcel in) {
            return new UpdateDialogModel(in);
        }

        @Override
        public UpdateDialogModel[] newArray(int size) {
            return new UpdateDialogModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No flags, since neither field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(package_name);
        dest.writeInt(dialog_state);
    }
}
