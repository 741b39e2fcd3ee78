/*
 * Plain bean for one person record, holding name, age, email and address as text, with a
 * no-argument constructor and a getter and setter for each field.
 */
package com.ay.jrds.biz.ent.domain;

/**
 * 导入的人员信息
 */
public class ExportInfo {

    private String name;

    /**
     * Age is stored as text with no numeric check, so whatever the source gives is kept unchanged.
     */
    private String age;

    private String email;

    private String address;

    public ExportInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
