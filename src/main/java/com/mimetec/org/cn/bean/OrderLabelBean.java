/*
 * Holds one order label: an id, an index, a name and a text flag that starts as "0".
 */
package com.mimetec.org.cn.bean;

public class OrderLabelBean {
    /**
     * The initializer runs before both constructor bodies; being a String, it must be compared as
     * text.
     */
    private String Flag = "0";
    private int label_id;
    private int index;
    private String label_name;



    /**
     * Sets only the name, leaving label_id and index at 0.
     */
    public OrderLabelBean(String label_name){
        this.label_name = label_name;
    }

    // Gson builds labels through this one, so Flag starts at "0" for them too.
    public OrderLabelBean(){
    }



    public String getFlag() {
        return Flag;
    }

    /**
     * Parameter differs only in case, so no "this" is needed.
     */
    public void setFlag(String flag) {
        Flag = flag;
    }

    public int getLabel_id() {
        return label_id;
    }

    public void setLabel_id(int label_id) {
        this.label_id = label_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }
}
