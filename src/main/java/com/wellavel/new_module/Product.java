/*
 * Holds one product's values, with a getter and a setter for each field. Nothing is checked or
 * computed, so price, sell_price, discount and rating are stored exactly as given, and any setter
 * can change one value without touching the others.
 */
package com.wellavel.new_module;

/**
 * One product of the shop, as the product server lists it.
 */
public class Product {
    private int product_id;
    private String name;
    private String detail;
    private int price;
    private int sell_price;
    private int discount;
    private String image;
    private int rating;

    /**
     * The parameters come in a different order from the fields, and five of them are ints. Passing
     * price and sell_price, or rating and product_id, in swapped order still compiles, so callers
     * must follow this exact order.
     */
    public Product(String image, String name, int discount, String detail, int price, int rating, int product_id, int sell_price) {
        this.image = image;
        this.name = name;
        this.discount = discount;
        this.detail = detail;
        this.price = price;
        this.rating = rating;
        this.product_id = product_id;
        this.sell_price = sell_price;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSell_price() {
        return sell_price;
    }

    public void setSell_price(int sell_price) {
        this.sell_price = sell_price;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
