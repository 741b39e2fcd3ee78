/*
 * Exposes four lookup endpoints under /datasource. Each one hands every request parameter, as one
 * map, to DataSourceService and wraps the returned list of row maps in a success JsonResult. No
 * state is kept between calls.
 */
package com.ay.jrds.biz.ent.controller;

import com.ay.jrds.biz.ent.service.DataSourceService;
import com.ay.jrds.sdkclient.framework.result.JsonResult;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/datasource")
public class DataSourceController {

    @Autowired
    DataSourceService dataSourceService;

    @RequestMapping("getHYDLDataSource")
    public JsonResult getHYDLDataSource(@RequestParam Map params) throws Exception {
        List<Map> dataList = dataSourceService.getHYDLDataSource(params);
        return JsonResult.success(dataList);
    }

    @RequestMapping("getHYZLDataSource")
    public JsonResult getHYZLDataSource(@RequestParam Map params) throws Exception {
        List<Map> dataList = dataSourceService.getHYZLDataSource(params);
        return JsonResult.success(dataList);
    }

    @RequestMapping("getHYXLDataSource")
    public JsonResult getHYXLDataSource(@RequestParam Map params) throws Exception {
        List<Map> dataList = dataSourceService.getHYXLDataSource(params);
        return JsonResult.success(dataList);
    }

    @RequestMapping("getLSGXDataSource")
    public JsonResult getLSGXDataSource(@RequestParam Map params) throws Exception {
        List<Map> dataList = dataSourceService.getLSGXDataSource(params);
        return JsonResult.success(dataList);
    }

}
