/*
 * A detail entry is made only through its nested Builder. The builder requires a KEY_TYPE_DETAIL
 * and can add an optional ConGiapModel, a text body and a list of AppDifferenceModel. The built
 * object has getters but no setters, so its fields can't be reassigned after build().
 */
package net.brarador.tuvihangngay.models;

import java.util.List;

import net.brarador.tuvihangngay.enums.KEY_TYPE_DETAIL;

public class DayDetailModel {
    /**
     * Final and set from the Builder's required argument, so every instance has a type, though
     * that type can still be null if null was passed.
     */
    private final KEY_TYPE_DETAIL keyTypeTuViDetail;
    private ConGiapModel model;
    private String content;
    private List<AppDifferenceModel> appDifferenceModels;

    /**
     * Private, so build() is the only way to make an instance. It copies references from the
     * builder, so the list is shared with whoever passed it in, not copied.
     */
    private DayDetailModel(Builder builder) {
        appDifferenceModels = builder.appDifferenceModels;
        keyTypeTuViDetail = builder.keyTypeTuViDetail;
        model = builder.model;
        content = builder.content;

    }


    public KEY_TYPE_DETAIL getKeyTypeTuViDetail() {
        return keyTypeTuViDetail;
    }

    public ConGiapModel getModel() {
        return model;
    }

    public String getContent() {
        return content;
    }

    public List<AppDifferenceModel> getAppDifferenceModels() {
        return appDifferenceModels;
    }

    public static final class Builder {
        private final KEY_TYPE_DETAIL keyTypeTuViDetail;
        private ConGiapModel model;
        private String content;
        private List<AppDifferenceModel> appDifferenceModels;

        /**
         * The type is the only required value. Any with... call that is skipped leaves its field
         * null in the built object.
         */
        public Builder(KEY_TYPE_DETAIL mType) {
            this.keyTypeTuViDetail = mType;
        }


        public Builder withAppDifferenceModels(List<AppDifferenceModel> appDifferenceModels) {
            this.appDifferenceModels = appDifferenceModels;
            return this;
        }

        public Builder withModel(ConGiapModel model) {
            this.model = model;
            return this;
        }

        public Builder withContent(String mContent) {
            this.content = mContent;
            return this;
        }

        /**
         * Returns a new instance on each call. Changing the builder afterwards does not affect
         * objects already built.
         */
        public DayDetailModel build() {
            return new DayDetailModel(this);
        }
    }
}
