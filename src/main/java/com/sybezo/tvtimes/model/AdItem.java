/*
 * Describes one ad placement by its position, template name, id and the attached ad-service Item,
 * each read and written through a getter and setter pair.
 */
package com.sybezo.tvtimes.model;

import com.library.basemodels.BusinessObject;
import com.ixvevel.colombia.android.service.Item;

public class AdItem extends BusinessObject {

    private static final long serialVersionUID = 1L;

    public AdItem() {

        super();
    }

    private String pos;

    public String getPosition() {
        return pos;
    }

    public void setPosition(String pos) {
        this.pos = pos;
    }

    /**
     * Public, so it can be written directly as well as through setTemplate.
     */
    public String tn;

    public String getTemplate() {
        return tn;
    }

    public void setTemplate(String template) {
        this.tn = template;
    }

    public String id;

    /**
     * Returns this class's own id field, the one setId writes, instead of the base class value.
     */
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private Item ctnItem;

    public Item getCtnItem() {
        return ctnItem;
    }

    public void setCtnItem(Item ctnItem) {
        this.ctnItem = ctnItem;
    }
}
