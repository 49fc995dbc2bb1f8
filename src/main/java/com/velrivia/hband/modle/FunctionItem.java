/*
 * Holds one band function entry with its title, two int ids and a model value, all set through the
 * constructor and changeable by setters.
 */
package com.velrivia.hband.modle;

public class FunctionItem {
    private BandFunction function;
    private String title;
    private int img_id;
    private int add_id;
    private int model;


    /**
     * The parameter order puts add_id before img_id, the reverse of the field order; swapping the
     * two arguments still compiles but mixes the ids up.
     */
    public FunctionItem(BandFunction function, String title, int add_id,int img_id, int model) {
        this.function = function;
        this.title = title;
        this.img_id = img_id;
        this.add_id = add_id;
        this.model = model;
    }

    public int getAdd_id() {
        return add_id;
    }

    public void setAdd_id(int add_id) {
        this.add_id = add_id;
    }

    public BandFunction getFunction() {
        return function;
    }

    public void setFunction(BandFunction function) {
        this.function = function;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg_id() {
        return img_id;
    }

    public void setImg_id(int img_id) {
        this.img_id = img_id;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }
}
