/*
 * Built only through its nested Builder, keyed by a required KEY_TYPE_DETAIL. It holds an
 * AppDifferenceModel list, a text body, an original form of that text, and an image path. Unlike
 * DayDetailModel, two of its fields, pathImage and contentOriginal, stay writable after build()
 * through setters. The type, content and list have no setters.
 */
package net.brarador.tuvihangngay.models;

import java.util.List;

import net.brarador.tuvihangngay.enums.KEY_TYPE_DETAIL;

public class YearDetailModel {
    /**
     * Final. It comes from the Builder constructor and can't change after build().
     */
    private final KEY_TYPE_DETAIL keyTypeDetail;
    private List<AppDifferenceModel> appDifferenceModels;
    private String contentOriginal;
    private String content;
    private String pathImage;

    /**
     * Private. It copies each builder field by reference; the list is not copied, so a later
     * change to the caller's list shows up here.
     */
    private YearDetailModel(Builder builder) {
        appDifferenceModels = builder.appDifferenceModels;
        contentOriginal = builder.contentOriginal;
        keyTypeDetail = builder.keyTypeDetail;
        content = builder.content;
        pathImage = builder.pathImage;

    }

    public String getPathImage() {
        return pathImage;
    }

    /**
     * One of only two setters, so the image path can be filled in after the object is built.
     */
    public void setPathImage(String pathImage) {
        this.pathImage = pathImage;
    }

    public List<AppDifferenceModel> getAppDifferenceModels() {
        return appDifferenceModels;
    }

    public KEY_TYPE_DETAIL getKeyTypeDetail() {
        return keyTypeDetail;
    }

    public String getContent() {
        return content;
    }

    public String getContentOriginal() {
        return contentOriginal;
    }

    /**
     * Lets the original text be replaced after build(), while content stays as the builder set it.
     */
    public void setContentOriginal(String contentOriginal) {
        this.contentOriginal = contentOriginal;
    }

    /**
     * Each with... method stores one value and returns the same builder, so calls can be chained
     * in any order. The last call for a field wins.
     */
    public static final class Builder {
        private final KEY_TYPE_DETAIL keyTypeDetail;
        private List<AppDifferenceModel> appDifferenceModels;
        private String contentOriginal;
        private String content;
        private String pathImage;

        /**
         * The detail type is the only required value. Any field not given a with... call is null
         * in the result.
         */
        public Builder(KEY_TYPE_DETAIL keyTypeDetail) {
            this.keyTypeDetail = keyTypeDetail;
        }

        public Builder withAppDifferenceModels(List<AppDifferenceModel> appDifferenceModels) {
            this.appDifferenceModels = appDifferenceModels;
            return this;
        }

        public Builder withPathImage(String pathImage) {
            this.pathImage = pathImage;
            return this;
        }
        public Builder withContentOriginal(String contentOriginal) {
            this.contentOriginal = contentOriginal;
            return this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        /**
         * Makes a new YearDetailModel from the builder's current values on each call.
         */
        public YearDetailModel build() {
            return new YearDetailModel(this);
        }
    }
}
