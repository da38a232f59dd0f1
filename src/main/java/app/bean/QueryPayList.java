package app.bean;

import d5.c_2;

import java.util.List;

public class QueryPayList  {

    /**
     * newUserAmount
     */
    @c_2("newUserAmount")
    private double newUserAmount;
    /**
     * isMember
     */
    @c_2("isMember")
    private int isMember;
    /**
     * itemModelList
     */
    @c_2("itemModelList")
    private List<ItemModel> itemModelList;

    /**
     * Returns the list field itself, so it is null when never filled, and changes the caller makes
     * show up here.
     */
    public List<ItemModel> getItemModelList() {
        return itemModelList;
    }

    @Override
    public String toString() {
        return "QueryPayListBean{" +
                "newUserAmount=" + newUserAmount +
                ", isMember=" + isMember +
                ", itemModelList=" + itemModelList +
                '}';
    }
}
