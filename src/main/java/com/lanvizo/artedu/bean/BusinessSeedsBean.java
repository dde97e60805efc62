/*
 * Describes one promotable product entirely as String fields. These cover titles, images, market
 * and online prices, charge and discount time windows, a discount type, a poster, a promotion-fee
 * ratio and flags. Nothing is parsed or validated, so numbers and times come back exactly as the
 * text they were set with. Callers must convert them before doing arithmetic or comparisons.
 */
package com.lanvizo.artedu.bean;

public class BusinessSeedsBean {
    /**
     name: 产品在线标题 ,
     pic: 产品在线图片 ,
     price: 产品市场价 ,
     sale: 在线价 ,
     charge_stime: 收费开始时间 ,
     charge_etime: 收费结束时间 ,
     sale_stime: 优惠开始时间 ,
     sale_etime: 优惠结束时间 ,
     discounts_type: 优惠方式 ,
     poster_url: 海报图片路径 ,
     generalize_fee: 推广费比例 ,
     product_id: 产品id ,
     share_type: 产品分类id ,
     image: 列表图片 ,
     is_poster: 是否是海报里有的 ,
     id: id
     */
    String id;
    String name;
    String pic;
    /**
     * Price and sale are both text, so compare them only after parsing. As strings, "100" sorts
     * below "20" because '1' comes before '2'.
     */
    String price;
    String sale;
    /**
     * The charge window is charge_stime to charge_etime and the discount window is sale_stime to
     * sale_etime. No format is imposed, and nothing checks that a start comes before its end.
     */
    String charge_stime;
    String charge_etime;
    String sale_stime;
    String sale_etime;
    String discounts_type;
    String poster_url;
    /**
     * The promotion-fee ratio is held as text, and this class does not fix its scale. Parse it
     * only where the scale is known.
     */
    String generalize_fee;
    /**
     * Two identifiers coexist: id for this record and product_id for the product. Both are
     * Strings, so matching must compare the intended one as text.
     */
    String product_id;
    String share_type;
    String image;
    /**
     * This flag is a String rather than a boolean, so tests must compare its text value instead of
     * using it directly as a condition.
     */
    String is_poster;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getCharge_stime() {
        return charge_stime;
    }

    public void setCharge_stime(String charge_stime) {
        this.charge_stime = charge_stime;
    }

    public String getCharge_etime() {
        return charge_etime;
    }

    public void setCharge_etime(String charge_etime) {
        this.charge_etime = charge_etime;
    }

    public String getSale_stime() {
        return sale_stime;
    }

    public void setSale_stime(String sale_stime) {
        this.sale_stime = sale_stime;
    }

    public String getSale_etime() {
        return sale_etime;
    }

    public void setSale_etime(String sale_etime) {
        this.sale_etime = sale_etime;
    }

    public String getDiscounts_type() {
        return discounts_type;
    }

    public void setDiscounts_type(String discounts_type) {
        this.discounts_type = discounts_type;
    }

    public String getPoster_url() {
        return poster_url;
    }

    public void setPoster_url(String poster_url) {
        this.poster_url = poster_url;
    }

    public String getGeneralize_fee() {
        return generalize_fee;
    }

    public void setGeneralize_fee(String generalize_fee) {
        this.generalize_fee = generalize_fee;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getShare_type() {
        return share_type;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_poster() {
        return is_poster;
    }

    public void setIs_poster(String is_poster) {
        this.is_poster = is_poster;
    }
}
