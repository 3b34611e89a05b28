/*
 * Round-trips UpdateDialogModel through Parcels: a string and then an int are written, read by
 * CREATOR, and must be written back out in the same order.
 */
package com.elrotia.klaksontelolet.entity.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogModelTest {

    @Test
    public void creatorGivesBackWhatWasWritten() {
        Parcel in = Parcel.obtain();
        in.writeString("com.example.update");
        in.writeInt(2);
        // Writing leaves the position at the end of the data, so it is rewound to read from the
        // start.
        in.setDataPosition(0);
        UpdateDialogModel model = UpdateDialogModel.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        model.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals("com.example.update", out.readString());
        assertEquals(2, out.readInt());
    }
}
