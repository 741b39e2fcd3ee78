/*
 * Serves the home-page REST endpoints under /homePageApi. queryAllocation checks the year, takes
 * the user and enterprise ids from the current online user rather than from the request, and
 * returns the map that homePageService builds, wrapped in a success JsonResult. insertTest builds
 * an upload-file record from fixed values and passes it to homePageService.updateTest with a
 * single id condition.
 */
package com.ay.jrds.biz.gov.shouye.controller;

import com.ay.jrds.biz.gov.shouye.service.HomePageService;
import com.ay.jrds.sdkclient.entity.AppUploadFileInfo;
import com.ay.jrds.sdkclient.entity.OnlineUserInfo;
import com.ay.jrds.sdkclient.framework.result.JsonResult;
import com.ay.jrds.sdkclient.framework.utils.OnlineUserInfoUtil;
import com.ay.jrds.sdkclient.thrift.service.UserClientService;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/homePageApi")
public class HomePageController {

	@Autowired
	private UserClientService userClientService;
	@Autowired
	private HomePageService homePageService;

	@GetMapping("/queryAllocation")
	public JsonResult queryAllocation(@RequestParam String year) throws Exception {
		// Assert.hasText throws IllegalArgumentException for a null, empty or whitespace-only
		// year, so the service never receives one.
		Assert.hasText(year, "年分必填!");
		OnlineUserInfo onlineUserInfo = OnlineUserInfoUtil.getOnlineUserInfo();
		// The service's map is returned as it is; a request for year 2020 by user u1 of enterprise
		// e1 calls queryAllocation("u1", "e1", "2020").
		Map<String, Object> rsMap = homePageService.queryAllocation(onlineUserInfo.getUserId(),
				onlineUserInfo.getEntId(), year);
		return JsonResult.success(rsMap);
	}

	/**
	 * Every field is a fixed value, and the update always targets the row whose id equals "2".
	 * It changes stored data, so it answers POST only.
	 */
	@PostMapping("/insertTest")
	public void insertTest() {
		AppUploadFileInfo appUploadFileInfo = new AppUploadFileInfo();
		appUploadFileInfo.setRealName("2121");
		appUploadFileInfo.setDirectory("/var");
		appUploadFileInfo.setApp_extend_key("21");
		appUploadFileInfo.setCreated_at(new Date());
		appUploadFileInfo.setDisable(1);
		appUploadFileInfo.setApp_key("21");
		appUploadFileInfo.setOwner("21");
		appUploadFileInfo.setFileSize("21212");
		appUploadFileInfo.setLast_modified(new Date());
		appUploadFileInfo.setRemark("21");
		appUploadFileInfo.setFkId(222l);
		// This is the second call that sets fileSize, so "212" replaces "21212" and is the value
		// sent.
		appUploadFileInfo.setFileSize("212");
		appUploadFileInfo.setModifier("21");
		// Records the fully qualified name of this controller class as the modifying method.
		appUploadFileInfo.setModified_method(this.getClass().getName());
		appUploadFileInfo.setVersion("2121");
		appUploadFileInfo.setStorageMode("2");

		List<SqlCondtion> updateCondtionList = new ArrayList<SqlCondtion>();
		SqlCondtion sqlCondtion = new SqlCondtion("id", "=", "2", null);
		updateCondtionList.add(sqlCondtion);
		// The count that the service returns is dropped, and the void handler sends an empty
		// response body.
		homePageService.updateTest(appUploadFileInfo, updateCondtionList);
	}

}
