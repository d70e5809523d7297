package com.vellaZa.Bean.Fundraising;

/**
 * An item of the silent auction. The tag says what its row shows: "1" the price and the current
 * bid, "2" and "3" the price, "4" neither.
 */
public class SilentAuction {
    private final String name, desc, img, price, max_bid, tag;

    public SilentAuction(String name, String desc, String img, String price, String max_bid, String tag) {
        this.name = name;
        this.desc = desc;
        this.img = img;
        this.price = price;
        this.max_bid = max_bid;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getMax_bid() {
        return max_bid;
    }

    public String getTag() {
        return tag;
    }
}
