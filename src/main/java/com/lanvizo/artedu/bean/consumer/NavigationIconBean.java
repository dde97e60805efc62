package com.lanvizo.artedu.bean.consumer;

/**
 * A shortcut of the home page: its title and icon resource.
 */
public class NavigationIconBean {

    private String title;
    private int pic;

    public NavigationIconBean(String title, int pic) {
        this.title = title;
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public int getPic() {
        return pic;
    }
}
