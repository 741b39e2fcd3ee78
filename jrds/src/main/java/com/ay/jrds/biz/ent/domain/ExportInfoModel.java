/*
 * Row model for spreadsheets. Each of the four text fields is bound through @ExcelProperty to a
 * header title, and ExcelUtil passes this class to EasyExcel as the head. EasyExcel matches
 * columns by those titles when reading and writes them as the header row when exporting, so
 * changing a title changes the expected file layout.
 */
package com.ay.jrds.biz.ent.domain;

import com.alibaba.excel.annotation.ExcelProperty;

/**
 * 导出导入的excel行模型，表头为姓名、年龄、邮箱、地址
 */
public class ExportInfoModel {

    @ExcelProperty("姓名")
    private String name;

    @ExcelProperty("年龄")
    private String age;

    @ExcelProperty("邮箱")
    private String email;

    @ExcelProperty("地址")
    private String address;

    /**
     * EasyExcel needs this no-argument constructor to create an instance before it copies a row's
     * cells into the fields.
     */
    public ExportInfoModel() {
    }

    /**
     * Sets all four columns in one call, in header order, for building rows to export.
     */
    public ExportInfoModel(String name, String age, String email, String address) {
        this.name = name;
        this.age = age;
        this.email = email;
        this.address = address;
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
