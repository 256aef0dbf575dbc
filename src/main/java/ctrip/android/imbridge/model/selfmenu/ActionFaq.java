/*
 * Gson model for a FAQ block made of a title and a list of Faq questions. Each Faq also implements
 * IActionData, so menu code can handle questions and ActionOrder.Action items through one
 * interface. A Faq reports its content as its title, a priority starting at 1, type 0, visibility
 * 0, and null category, item id and tag.
 */
package ctrip.android.imbridge.model.selfmenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.List;

public class ActionFaq implements Serializable {
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("questionList")
    @Expose
    public List<Faq> questionList;

    public static class Faq implements IActionData, Serializable {
        @SerializedName("questionGuid")
        @Expose
        public String questionGuid;
        @SerializedName("content")
        @Expose
        public String content;
        @SerializedName("passJson")
        @Expose
        public String passJson;
        @SerializedName("relationGuid")
        @Expose
        public String relationGuid;
        public int priority = 1;

        /**
         * Returns this same instance through originModel_2, wrapped in trace entry and exit
         * markers.
         */
        @Override
        public Object originModel() {
            AppMethodBeat.i(165276);
            Faq faq = originModel_2();
            AppMethodBeat.o(165276);
            return faq;
        }

        public Faq originModel_2() {
            return this;
        }

        /**
         * The question text stands in as the title, because this class keeps no separate title
         * field.
         */
        @Override
        public String getTitle() {
            return content;
        }

        @Override
        public String getCategory() {
            return null;
        }

        @Override
        public int getVisible() {
            return 0;
        }

        @Override
        public String getItemId() {
            return null;
        }

        @Override
        public String getTag() {
            return null;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public int getType() {
            return 0;
        }
    }
}
