package com.app.ship.constants;

/**
 * The rows of the ship passenger form; a row view carries its key as tag.
 */
public enum TemplateViewsEnum {
    Id_Type("id_type"),
    PassType("pass_type"),
    C_Name("c_name"),
    E_Name_Ming("e_name_ming"),
    Id_Num("id_num"),
    Birth("birth"),
    Visa_Date("visa_date"),
    Stay_Days("stay_days"),
    Gender("gender"),
    Hint_Tip("hint_tip");

    public final String key;

    TemplateViewsEnum(String key) {
        this.key = key;
    }
}
