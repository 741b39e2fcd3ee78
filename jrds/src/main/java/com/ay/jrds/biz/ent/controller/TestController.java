/*
 * Demonstration endpoints: a fixed-string probe, an Excel export of three hard-coded
 * ExportInfoModel rows, and an Excel import that reads an uploaded sheet and returns the parsed
 * rows as JSON.
 */
package com.ay.jrds.biz.ent.controller;

import com.ay.jrds.biz.ent.domain.ExportInfo;
import com.ay.jrds.biz.ent.domain.ExportInfoModel;
import com.ay.jrds.sdkclient.framework.result.JsonResult;
import com.ay.jrds.sdkclient.framework.utils.BeanUtils;
import com.ay.jrds.sdkclient.framework.utils.excel.ExcelUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
public class TestController {
    /**
     * Prints each time Spring builds this bean, which under the default singleton scope is once
     * per application context.
     */
    public TestController(){
        System.out.println("TestController init......");
    }
    @GetMapping("/testBoot")
    public String testBoot() {

        return "123456";
    }

    @RequestMapping("exportExcel")
    public void exportExcel(HttpServletResponse response) throws IOException {

        List<ExportInfoModel> list = new ArrayList<>();
        list.add(new ExportInfoModel("alice","23","user@mail.example","南京"));
        list.add(new ExportInfoModel("bob","21","user@mail.example","北京"));
        list.add(new ExportInfoModel("carol","22","user@mail.example","上海"));

        String fileName="这是第一个文件";
        String sheetName="这是第一个sheet";
        ExcelUtil.writeExcelWithSheets(response, list, fileName, sheetName,
                new ExportInfoModel()).finish();

    }

    @RequestMapping("importExcel")
    public JsonResult importExcel(MultipartFile excel) {
        // The response carries this raw parsed list, not the ExportInfo copies made from it below.
        List<Object> list= ExcelUtil.readExcel(excel, new ExportInfoModel());
        List<ExportInfo> list1=BeanUtils.convert(list,ExportInfo.class);

        BeanUtils.convert(list1,ExportInfoModel.class);
        return JsonResult.success(list);
    }

}
