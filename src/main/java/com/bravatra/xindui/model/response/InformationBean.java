package com.bravatra.xindui.model.response;

public class InformationBean extends BaseBean {

    public Detail detail;


    public static class Recommend {
        /**
         * book_id : 42book movie_id : 42movie music_id : 42music
         */

        public String book_id;
        public String movie_id;
        public String music_id;
    }



    public static class Professional {
        /**
         * school : 42school profession : 42profession company : 42company
         */

        public String school;
        public String profession;
        public String company;
    }



     public static class Detail {
        /**
         * nation : 42nation home : 42home blood_type : 42 shape_type : 42
         */

        public String nation;
        public String home;
        /**
         * These codes are ints, unlike the string fields around them, so an unset value reads as 0
         * rather than null.
         */
        public int blood_type;
        public int shape_type;
    }

}
