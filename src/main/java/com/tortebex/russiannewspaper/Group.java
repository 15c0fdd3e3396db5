/*
 * Holds one video-menu entry: a display name, an image location and a feed link. Each is set and
 * read through plain accessors with no checks, so any of them may be null.
 */
package com.tortebex.russiannewspaper;

//VİDEO MENÜSÜ GRUBU
public class Group {
    private String name;
    private String image;
    private String rssLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRssLink() {
        return rssLink;
    }

    public void setRssLink(String rssLink) {
        this.rssLink = rssLink;
    }
}
//VİDEO MENÜSÜ GRUBU
