package com.app.ship.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A ship passenger as the booking form collects it. A field holding "true" is asked for but not
 * yet filled; its _flag marks a value that is filled in.
 */
public class UploadPassengerModel implements Serializable {

    public String id_type;
    public String passenger_type;
    public String cname;
    public boolean cname_flag;
    public String ename;
    public boolean ename_flag;
    public String id_num;
    public boolean id_num_flag;
    public String birth;
    public boolean birth_flag;
    public String visa_date;
    public boolean visa_date_flag;
    public String stay_days;
    public boolean stay_days_flag;
    public String sex;
    public boolean sex_flag;
    public ArrayList<String> id_card = new ArrayList<>();
    public ArrayList<String> required_card = new ArrayList<>();
}
