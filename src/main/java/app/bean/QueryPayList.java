/*
 * Gson target for a pay list response with a new-user amount, a member flag and the ItemModel
 * list. Only the list has a getter; toString prints all three, with each item rendered by
 * ItemModel.toString.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryPayList  {

    /**
     * newUserAmount
     */
    @SerializedName("newUserAmount")
    private double newUserAmount;
    /**
     * isMember
     */
    @SerializedName("isMember")
    private int isMember;
    /**
     * itemModelList
     */
    @SerializedName("itemModelList")
    private List<ItemModel> itemModelList;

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
