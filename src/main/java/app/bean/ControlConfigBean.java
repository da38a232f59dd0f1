/*
 * Gson target for a configuration response: a top-level interval plus a list of ConfigItem entries
 * read from the "conf" key. Neither class has setters or constructors, so Gson writes the private
 * fields through reflection and callers read them back through the few getters. Keys absent from
 * the JSON leave Strings and the list null and ints at 0.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ControlConfigBean {

    /**
     * conf
     */
    @SerializedName("conf")
    private List<ConfigItem> conf;
    /**
     * interval
     */
    @SerializedName("interval")
    private int interval;

    /**
     * Returns the deserialized list itself rather than a copy, so every caller shares one
     * instance; null when "conf" was absent.
     */
    public List<ConfigItem> getConf() {
        return conf;
    }

    /**
     * Top-level interval, separate from the interval inside each ConfigItem; reads 0 if the key
     * was missing.
     */
    public int getInterval() {
        return interval;
    }

    /**
     * Prints only the conf list, each entry through ConfigItem.toString; interval is not part of
     * the output.
     */
    @Override
    public String toString() {
        return "ControlConfigBean{" +
                "conf=" + conf +
                '}';
    }

    /**
     * Each field's SerializedName key repeats the field name. Renaming a field in Java leaves its key as
     * written in the annotation.
     */
    public static class ConfigItem {
        /**
         * desc
         */
        @SerializedName("desc")
        private String desc;
        /**
         * e1
         */
        @SerializedName("e1")
        private String e1;
        /**
         * e2
         */
        @SerializedName("e2")
        private String e2;
        /**
         * e3
         */
        @SerializedName("e3")
        private String e3;
        /**
         * e4
         */
        @SerializedName("e4")
        private String e4;
        /**
         * e5
         */
        @SerializedName("e5")
        private String e5;
        /**
         * e6
         */
        @SerializedName("e6")
        private String e6;
        /**
         * id
         */
        @SerializedName("id")
        private String id;
        /**
         * interval
         */
        @SerializedName("interval")
        private int interval;
        /**
         * maxnum
         */
        @SerializedName("maxnum")
        private int maxnum;
        /**
         * name
         */
        @SerializedName("name")
        private String name;
        /**
         * notes
         */
        @SerializedName("notes")
        private String notes;
        /**
         * status
         */
        @SerializedName("status")
        private int status;
        /**
         * switchs
         */
        @SerializedName("switchs")
        private int switchs;
        /**
         * weight
         */
        @SerializedName("weight")
        private int weight;

        /**
         * Of the item's fifteen fields only e1, e2 and name have getters; the rest are filled by
         * Gson and are visible only through toString.
         */
        public String getE1() {
            return e1;
        }

        public String getE2() {
            return e2;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            // The log label is ConfDTO rather than the class name, so searches in logs must use
            // that text.
            return "ConfDTO{" +
                    "desc='" + desc + '\'' +
                    ", e1='" + e1 + '\'' +
                    ", e2='" + e2 + '\'' +
                    ", e3='" + e3 + '\'' +
                    ", e4='" + e4 + '\'' +
                    ", e5='" + e5 + '\'' +
                    ", e6='" + e6 + '\'' +
                    ", id='" + id + '\'' +
                    ", interval=" + interval +
                    ", maxnum=" + maxnum +
                    ", name='" + name + '\'' +
                    ", notes='" + notes + '\'' +
                    ", status=" + status +
                    ", switchs=" + switchs +
                    ", weight=" + weight +
                    '}';
        }
    }
}
