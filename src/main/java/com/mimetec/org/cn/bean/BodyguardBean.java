/*
 * Bodyguard profile as a reply holds it: identity and body details, zodiac signs, a free
 * description, and four lists of posters, certificates, honours and work experience. Each list
 * item is its own nested type with getters only. With no setters, every field is filled from
 * outside or stays at its default.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

/** A bodyguard's profile: pictures, honours and work experience. */
public class BodyguardBean {
    private int user_id;
    private String avatar_image_key;
    private String name;
    /**
     * Age is a number here, while height and weight stay strings.
     */
    private int age;
    private String sex;
    private String height;
    private String weight;
    private String constellation;
    private String zodiac;
    private String description;
    /**
     * Each of these lists is null, not empty, when left unfilled.
     */
    private List<PostersBean> posters;
    private List<CertificatesBean> certificates;
    private List<HonoursBean> honours;
    private List<WorkExperiencesBean> work_experiences;

    public int getUser_id() {
        return user_id;
    }

    public String getAvatar_image_key() {
        return avatar_image_key;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getDescription() {
        return description;
    }

    public List<PostersBean> getPosters() {
        return posters;
    }

    public List<CertificatesBean> getCertificates() {
        return certificates;
    }

    public List<HonoursBean> getHonours() {
        return honours;
    }

    public List<WorkExperiencesBean> getWork_experiences() {
        return work_experiences;
    }

    /**
     * Posters and certificates have the same shape: a single picture URL string.
     */
    public static class PostersBean {
        private String picture_url;

        public String getPicture_url() {
            return picture_url;
        }
    }

    public static class CertificatesBean {
        private String picture_url;

        public String getPicture_url() {
            return picture_url;
        }
    }

    /**
     * Won date, event and grade are strings; to show them with BodyguardHonorAdapter, they must
     * first be put into maps under its "time" and "event" keys.
     */
    public static class HonoursBean {
        private String won_on;
        private String event;
        private String grade;

        public String getWon_on() {
            return won_on;
        }

        public String getEvent() {
            return event;
        }

        public String getGrade() {
            return grade;
        }
    }

    /**
     * Begin and end dates and the company and position are four strings; the details adapter reads
     * only "time" and "event" from a map, so they must be joined into those two keys before
     * display.
     */
    public static class WorkExperiencesBean {
        private String begin_date;
        private String end_date;
        private String company_name;
        private String position_title;

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getPosition_title() {
            return position_title;
        }
    }
}
