/*
 * Mutable user profile. Only sex is a primitive int and starts at 0; the other numbers are
 * Integer, so null tells an unset value from 0, and unboxing a null result into an int throws
 * NullPointerException. Metric and imperial values sit side by side with no conversion between
 * them, so a caller that changes one must update the other itself.
 */
package com.valneza.herobyfit.bean;

/**
 * 个人资料。身高cm、体重kg；heightBritish/weightBritish 为英制(in/lb)，未设置时为null
 */
public class PersonInfo {
    private String nickName;
    private int sex;
    private Integer age;
    private Integer height;
    private Integer weight;
    private Integer heightBritish;
    private Integer weightBritish;
    private String country;
    private String url;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public Integer getHeightBritish() {
        return heightBritish;
    }

    public void setHeightBritish(Integer heightBritish) {
        this.heightBritish = heightBritish;
    }

    public Integer getWeightBritish() {
        return weightBritish;
    }

    public void setWeightBritish(Integer weightBritish) {
        this.weightBritish = weightBritish;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
