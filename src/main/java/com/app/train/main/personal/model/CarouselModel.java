package com.app.train.main.personal.model;

import java.io.Serializable;

/**
 * One notice of the member card's carousel: an icon and a line of text, a button (its title, and
 * its background colour in buttonIcon), the page it opens, and the trace keys of its show and
 * click.
 */
public class CarouselModel implements Serializable {

    public String iconUrl;

    public String title;

    public String buttonTitle;

    public String buttonIcon;

    public String jumpUrl;

    public String ubtShow;

    public String ubtClick;
}
