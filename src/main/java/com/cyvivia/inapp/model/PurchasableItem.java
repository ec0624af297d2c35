/*
 * Holds an in-app item's id, price, title and description. The fields have no setters and are set
 * only in the constructor. The class is Parcelable so items can be passed between Android
 * components. The CREATOR must read values in the same order writeToParcel writes them.
 */
package com.cyvivia.inapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * A purchasable item.
 */
public class PurchasableItem implements Parcelable {

    /**
     * The id of the item which can be used for purchasing with in-app billing.
     */
    private String itemId;

    /**
     * The price of the item.
     */
    private BigDecimal price;

    /**
     * The title of the item.
     */
    private String title;

    /**
     * The description of the item.
     */
    private String description;

    public PurchasableItem(String itemId, BigDecimal price, String title, String description) {
        this.itemId = itemId;
        this.price = price;
        this.title = title;
        this.description = description;
    }

    public String getItemId() {
        return itemId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(itemId);
        // Parcel has no BigDecimal method, so the price is written as a Serializable and read back
        // with a cast.
        parcel.writeSerializable(price);
        parcel.writeString(title);
        parcel.writeString(description);
    }

    public static final Creator<PurchasableItem> CREATOR = new Creator<PurchasableItem>() {
        @Override
        public PurchasableItem createFromParcel(Parcel parcel) {
            // The reads match the write order: id, price, title, description. Reordering either
            // side would mix up the fields.
            return new PurchasableItem(parcel.readString(),
                    (BigDecimal) parcel.readSerializable(),
                    parcel.readString(),
                    parcel.readString());
        }

        @Override
        public PurchasableItem[] newArray(int size) {
            return new PurchasableItem[size];
        }
    };
}
