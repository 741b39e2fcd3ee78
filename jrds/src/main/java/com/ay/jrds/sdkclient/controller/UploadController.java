/*
 * Handles upload, download, deletion, preview and lookup of files. Each file's metadata goes
 * through AppUploadFileInfoService, and its bytes live in one of three back ends chosen by a
 * numeric storage mode: 1 is an FTP server, 2 a local directory and 3 an injected StorageService.
 * Upload writes the bytes first and then saves a record keyed by a generated fkId. Later
 * operations load that record by fkId and use its stored mode, falling back to the configured mode
 * when the record has none. FTP work goes through the shared ftpClient field, which initFtpClient
 * replaces before each use and each caller disconnects in a finally block.
 */
package com.ay.jrds.sdkclient.controller;

import com.ay.jrds.sdkclient.entity.AppUploadFileInfo;
import com.ay.jrds.sdkclient.entity.UploadConf;
import com.ay.jrds.sdkclient.framework.result.JsonResult;
import com.ay.jrds.sdkclient.framework.utils.DocConvert;
import com.ay.jrds.sdkclient.framework.utils.IdWorker;
import com.ay.jrds.sdkclient.framework.utils.ServletUtil;
import com.ay.jrds.sdkclient.framework.utils.StringUtils;
import com.ay.jrds.sdkclient.service.StorageService;
import com.ay.jrds.sdkclient.service.impl.AppUploadFileInfoService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.annotation.RequestScope;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传处理类（每个请求一个实例，FTP连接不在请求间共享）
 */
@RestController
@RequestScope
@RequestMapping("/upload")
public class UploadController {
	// img=bmp,jpeg,gif,psd,png,tiff,tga,eps,jpg
	private static final String imgSuffix = "bmp,jpeg,gif,psd,png,tiff,tga,eps,jpg";
	// mp4=mp4,avi,flv,rmvb,3gp
	private static final String mp4Play = "mp4,avi,flv,rmvb,3gp";
	// swf=txt,doc,xls,ppt,pdf,dwg,exb,docx,xlsx,pptx,wps,et,dps,html,xml,swf
	private static final String officeSuffix = "txt,doc,xls,ppt,pdf,dwg,exb,docx,xlsx,pptx,wps,et,dps,html,xml,swf";

	@Autowired
	private AppUploadFileInfoService appUploadFileInfoService;

	@Autowired
	UploadConf uploadConf;
	
	/**
	 * Optional bean, so it is null when no StorageService exists; only the mode 3 branches
	 * dereference it.
	 */
	@Autowired(required = false)
	StorageService storageService;

	/**
	 * initFtpClient swaps in a fresh client before every FTP operation, and the finally blocks
	 * test isConnected on whichever instance is current. LOCAL_CHARSET below is static, so a
	 * server's UTF-8 answer changes it for every later request in the JVM.
	 */
	private FTPClient ftpClient = new FTPClient();
	 // 本地字符编码
    public static String LOCAL_CHARSET = "GBK";
    // ftp的home目录
    public static String FTP_UPLOAD_NAME = "upload";

	/**
	 * FTP初始化
	 */
	public void initFtpClient() {
		// Connection, login and directory errors are all swallowed with a console message, so
		// callers carry on and only see a failure when their own FTP call fails. If login returns
		// false, the client stays connected but is not set up.
		try {
			ftpClient = new FTPClient();
			String baseFtpIp = uploadConf.getFtpIp();
			int baseFtpPort = uploadConf.getFtpPort();
			String baseFtpUser = uploadConf.getFtpUser();
			String baseFtpPwd = uploadConf.getFtpPwd();
			ftpClient.connect(baseFtpIp, baseFtpPort);
			boolean isLogin = ftpClient.login(baseFtpUser, baseFtpPwd);
			if (isLogin) {
				// 判断ftp是否支持UTF8
                if (FTPReply.isPositiveCompletion(ftpClient.sendCommand("OPTS UTF8", "ON"))) {
                    // Names are turned into bytes with this charset before being sent, so it must
                    // match the control encoding set just below.
                    LOCAL_CHARSET = "UTF-8";
                }
				ftpClient.setControlEncoding(LOCAL_CHARSET);
				// 二进制方式传送
				ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
				ftpClient.setBufferSize(1024);

				// The path is relative to the login directory: try to enter it, create it if that
				// fails, then enter it again.
				if (!ftpClient.changeWorkingDirectory(FTP_UPLOAD_NAME)) { // 若ftp中没有home目录,则创建
					ftpClient.makeDirectory(FTP_UPLOAD_NAME);
				}
				ftpClient.changeWorkingDirectory(FTP_UPLOAD_NAME);
			}
		} catch (Exception e) {
			System.out.println("上传文件失败！请检查系统FTP设置,并确认FTP服务启动");
		}

	}
	/**
	 * 上传文件操作
	 * @param files
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("uploadFile")
	public JsonResult uploadFile(MultipartFile[] files) throws Exception {
		// Files are processed one by one. The first IOException returns a failure, but records
		// saved for earlier files in the same request stay saved.
		int storageMode = uploadConf.getStorageMode();
		String baseStoragePath = uploadConf.getStoragePath();
		List<AppUploadFileInfo> appUploadFileInfoList = new ArrayList<AppUploadFileInfo>();
		for (MultipartFile multipartFile : files) {
			String originalFileName = multipartFile.getOriginalFilename();
			if (StringUtils.isEmpty(originalFileName)) {
				continue;
			}
			AppUploadFileInfo fileInfo = new AppUploadFileInfo();
			// The generated id becomes both the record key and the prefix of the stored name, so
			// two uploads named "a.txt" are stored as different files.
			fileInfo.setFkId(IdWorker.getFlowIdWorkerInstance().nextId());
			// 存储名以文件编号开头，同名文件互不覆盖
			String realName = fileInfo.getFkId() + "_" + originalFileName;
			try {
				// The storage path and name are joined without a separator, so storagePath must
				// end with one for the file to land inside it.
				String path = baseStoragePath + realName;
				FileOutputStream fileOut =null;
				if (2 == storageMode) {
					// Rejects names that climb out of the storage directory. For example, an
					// original name of "a/../../x" gives "7_a/../../x", which resolves to the
					// parent of storagePath, so the check fails and the request returns a failure.
					if (!isInsideDirectory(baseStoragePath, realName)) {
						throw new FileNotFoundException(path);
					}
					// Spring's FileCopyUtils.copy closes both streams itself, so the explicit
					// close afterwards is a second close.
					fileOut = new FileOutputStream(path);
					// 写入到目录地址
					FileCopyUtils.copy(multipartFile.getInputStream(), fileOut);
					fileInfo.setDirectory(baseStoragePath);
					fileInfo.setStorageMode("2");
					fileOut.close();

				} else if (1 == storageMode) {
					// 上传到FTP服务器
					if (!isInsideDirectory("", realName)) {
						throw new FileNotFoundException(realName);
					}
					initFtpClient();
					fileInfo.setDirectory("");
					fileInfo.setStorageMode("1");
					// Each LOCAL_CHARSET byte becomes one ISO-8859-1 char. This reassignment also
					// changes the name used below for contentType and extension.
					originalFileName = new String(originalFileName.getBytes(LOCAL_CHARSET), "iso-8859-1");
					if (!ftpClient.storeFile(new String(realName.getBytes(LOCAL_CHARSET), "iso-8859-1"), multipartFile.getInputStream())) {
						// Returning here still runs the finally block, which disconnects the
						// client.
						return JsonResult.fail("上传失败");
					}
					ftpClient.logout();
				}else if (3==storageMode) {
					// Mode 3 keys the stored object by the fkId text, not by realName.
					storageService.uploadFile(multipartFile,fileInfo.getFkId().toString());
				}
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				// This overwrites the mode set in the branches with the configured value. For any
				// mode other than 1, 2 or 3, no bytes are stored but the record is still saved.
				fileInfo.setStorageMode(String.valueOf(storageMode));
				// 文件类型
				fileInfo.setContentType(originalFileName.lastIndexOf(".") < 0 ? "" : originalFileName.substring(originalFileName.lastIndexOf(".")));
				// 文件扩展名
				fileInfo.setExtension(originalFileName.substring(originalFileName.lastIndexOf(".") + 1));
				// 名称
				fileInfo.setName(multipartFile.getOriginalFilename());
				// 文件真实名称
				fileInfo.setRealName(realName);
				// 备注
				fileInfo.setRemark("");
				fileInfo.setDisable(0);
				fileInfo.setOwner("test");
				fileInfo.setModifier("test");
				fileInfo.setApp_key("jrds2.0");
				fileInfo.setApp_extend_key("upload");
				fileInfo.setCreated_at(new Date());
				fileInfo.setLast_modified(new Date());
				fileInfo.setModified_method("uploadFile");
				fileInfo.setFileSize(FormatFileSize(multipartFile.getSize()));
				fileInfo.setVersion(new Date().getTime()+"");
				// The record is saved only after the bytes are stored, so a failed store leaves no
				// record for that file.
				appUploadFileInfoService.save(fileInfo);
				appUploadFileInfoList.add(fileInfo);
			} catch (FileNotFoundException e) {
				return JsonResult.fail("上传失败");
			} catch (IOException e) {
				return JsonResult.fail("上传失败");
			}finally {
				// Only mode 1 opened an FTP connection, so only mode 1 needs closing here.
				if(1==storageMode) {
					if (ftpClient.isConnected()) {
						try {
							ftpClient.disconnect();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return JsonResult.success(appUploadFileInfoList);
	}
	
	/**
	 * 文件下载
	 * @param response
	 * @param fkId
	 * @throws Exception
	 */
	@RequestMapping(value = "/downloadFile", method = { RequestMethod.GET, RequestMethod.POST })
	public void downloadFile(HttpServletResponse response, Long fkId) throws Exception {
		// The lookup uses a probe object that carries only the fkId.
		AppUploadFileInfo appUploadFileInfo = new AppUploadFileInfo();
		appUploadFileInfo.setFkId(fkId);
		AppUploadFileInfo fileInfo = appUploadFileInfoService.get(appUploadFileInfo);
		if (fileInfo == null) {
			// An unknown id yields 404 before any header is written.
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		File downloadFile =null;
		// The initial 1 is always replaced, either by the record's mode or by the configured one.
		int storageMode = 1;
		if (null != fileInfo.getStorageMode()) {
			storageMode = Integer.parseInt(fileInfo.getStorageMode());
		} else {
			storageMode = uploadConf.getStorageMode();
		}
		if (1 == storageMode) {
			try {
				String originalFileName = fileInfo.getRealName();
				if (StringUtils.isNotEmpty(originalFileName)) {
					initFtpClient();
					// The download headers go out before the retrieval, so a failed FTP read still
					// leaves a response with download headers.
					ServletUtil.setFileDownloadHeader(response, fileInfo.getName());
					originalFileName = new String(originalFileName.getBytes(LOCAL_CHARSET), "iso-8859-1");
					ftpClient.retrieveFile(originalFileName, response.getOutputStream());
					ftpClient.logout();
				}
			} finally {
				if (ftpClient.isConnected()) {
					try {
						ftpClient.disconnect();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (2 == storageMode) {
			ServletUtil.setFileDownloadHeader(response, fileInfo.getName());
			// The path is rebuilt the same way upload built it: the stored directory followed by
			// the stored name.
			downloadFile = new File(fileInfo.getDirectory() + fileInfo.getRealName());
			try {
				FileCopyUtils.copy(new FileInputStream(downloadFile), response.getOutputStream());
			} catch (FileNotFoundException e) {
				// A missing local file turns into 404. Any other IO error is only printed.
				response.sendError(HttpServletResponse.SC_NOT_FOUND);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else if(3 == storageMode) {
			ServletUtil.setFileDownloadHeader(response, fileInfo.getName());
			storageService.downloadFile(response.getOutputStream(),fkId.toString());
		}
		
	}
	
	
	/**
	 * 文件删除
	 * @param fkId
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/deleteFileById", method = { RequestMethod.GET, RequestMethod.POST })
	public JsonResult deleteFileById(Long fkId) throws Exception {
		// Stored bytes are removed first and the record is deleted last, so a failed removal
		// returns early and keeps the record.
		AppUploadFileInfo appUploadFileInfo = new AppUploadFileInfo();
		appUploadFileInfo.setFkId(fkId);
		AppUploadFileInfo fileInfo = appUploadFileInfoService.get(appUploadFileInfo);
		if (null == fileInfo) {
			return JsonResult.fail("文件不存在");
		}
		int storageMode = 1;
		if (null != fileInfo.getStorageMode()) {
			storageMode = Integer.parseInt(fileInfo.getStorageMode());
		} else {
			storageMode = uploadConf.getStorageMode();
		}
		if (1 == storageMode) {
			try {
				String originalFileName = fileInfo.getRealName();
				if (StringUtils.isNotEmpty(originalFileName)) {
					initFtpClient();
					originalFileName = new String(originalFileName.getBytes(LOCAL_CHARSET), "iso-8859-1");
					ftpClient.dele(originalFileName);
					ftpClient.logout();
				}
			}catch (IOException e) {
				return JsonResult.fail();
			}finally {
				if (ftpClient.isConnected()) {
					try {
						ftpClient.disconnect();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (2 == storageMode) {
			File file = new File(fileInfo.getDirectory() + fileInfo.getRealName());
			// If the local file is already missing, nothing is deleted on disk, but the record is
			// still removed below.
			if (file.isFile() && file.exists()) {
				if (!file.delete()) {
					return JsonResult.fail();
				}
			}
		}else if(3==storageMode) {
			// This uses the fkId from the request probe, which equals the loaded record's id.
			storageService.deleteFile(appUploadFileInfo.getFkId().toString());
		}
		appUploadFileInfoService.delete(appUploadFileInfo);
		return JsonResult.success();
	}
	

	
	/**
	 * 获取文件图片地址
	 * @param file
	 * @return
	 */
	private String docConvert(String file) {

		// Returns the converted output path when conversion succeeds, otherwise null.
		DocConvert convert = new DocConvert(file);
		boolean status = convert.convert();
		if (status) {
			return convert.getSwfPath();
		}
		return null;
	}

	
	/**
	 * 预览文件
	 * @param response
	 * @param fkId
	 * @throws FileNotFoundException
	 * @throws Exception
	 */
	@RequestMapping(value = "/preview", method = { RequestMethod.GET, RequestMethod.POST })
	public void preview(HttpServletResponse response, Long fkId) throws FileNotFoundException, Exception {
		// An unknown id returns at once with an empty response and no error status.
		AppUploadFileInfo appUploadFileInfo = new AppUploadFileInfo();
		appUploadFileInfo.setFkId(fkId);
		AppUploadFileInfo fileInfo = appUploadFileInfoService.get(appUploadFileInfo);
		if (fileInfo == null) {
			return;
		}
		InputStream inputStream = null;
		// The octet-stream header is set before the mode is chosen, so it applies to all three
		// back ends.
		ServletUtil.setOctetStreamHeader(response, fileInfo.getName());
		int storageMode = 1;
		if (null != fileInfo.getStorageMode()) {
			storageMode = Integer.parseInt(fileInfo.getStorageMode());
		} else {
			storageMode = uploadConf.getStorageMode();
		}
		if (1 == storageMode) {
			OutputStream os =null;
			try {
				String originalFileName = fileInfo.getRealName();
				if (StringUtils.isNotEmpty(originalFileName)) {
					initFtpClient();
					originalFileName = new String(originalFileName.getBytes(LOCAL_CHARSET), "iso-8859-1");
					// 图片或视频直接读取
					if (imgSuffix.indexOf(fileInfo.getExtension()) != -1
							|| mp4Play.indexOf(fileInfo.getExtension()) != -1) {
						inputStream = ftpClient.retrieveFileStream(originalFileName);
					}
					// swf=txt,doc,xls,ppt,pdf,dwg,exb,docx,xlsx,pptx,wps,et,dps,html,xml,swf
					if (officeSuffix.indexOf(fileInfo.getExtension()) != -1) {
						// Office-type files are fetched into the temp directory under their
						// display name and converted there. The converted output is then streamed,
						// and the temp copy is deleted once conversion succeeds.
						String tempPreviewPath = uploadConf.getTempPreviewPath();// 根据环境设置临时路径
						String tempFileName = tempPreviewPath + "/" + fileInfo.getName();
						if (!isInsideDirectory(tempPreviewPath + "/", fileInfo.getName())) {
							throw new FileNotFoundException(tempFileName);
						}
						os = new FileOutputStream(new File(tempFileName));
						boolean retrieveFile = ftpClient.retrieveFile(originalFileName, os);
						if (retrieveFile) {
							String path = docConvert(tempFileName);// 根据路径装换成本地图片存放路径
							if (path == null) {
								// This fixed text is then opened as a file path, so
								// FileInputStream throws and the outer catch only prints the stack
								// trace.
								path = "不支持预览图片地址";
							} else {
								File file = new File(tempFileName);
								if (file.isFile() && file.exists()) {
									// The stream is closed before delete so the temp file is no
									// longer held open.
									os.close();
									file.delete();
								}
							}
							inputStream = new FileInputStream(new File(path));

						}
					}
					// If the extension is in none of the lists, inputStream is still null.
					// FileCopyUtils.copy then rejects it, and the catch below only prints the
					// stack trace.
					FileCopyUtils.copy(inputStream, response.getOutputStream());
					ftpClient.logout();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (ftpClient.isConnected()) {
					try {
						ftpClient.disconnect();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// os may already be closed above, so this covers the paths where conversion failed
				// or an exception was thrown.
				if(os!=null) {
					try {
						os.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else if (2 == storageMode) {
			// For local files the three checks run in order, and a later match replaces the stream
			// opened by an earlier one.
			if (imgSuffix.indexOf(fileInfo.getExtension()) != -1) {
				inputStream = new FileInputStream(new File(fileInfo.getDirectory() + fileInfo.getRealName()));
			}
			if (mp4Play.indexOf(fileInfo.getExtension()) != -1) {
				inputStream = new FileInputStream(new File(fileInfo.getDirectory() + fileInfo.getRealName()));
			}
			if (officeSuffix.indexOf(fileInfo.getExtension()) != -1) {
				// This sits outside the try below, so a failed conversion or missing file
				// propagates out of the method as an exception.
				String path = docConvert(fileInfo.getDirectory() + fileInfo.getRealName());
				if (path == null) {
					path = "不支持预览图片地址";
				}
				inputStream = new FileInputStream(new File(path));
			}
			// Copy errors are dropped silently, and the response ends with whatever was written so
			// far.
			try {
				FileCopyUtils.copy(inputStream, response.getOutputStream());
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}else if(3==storageMode) {
			storageService.downloadFile(response.getOutputStream(),fkId.toString());
		}

	}

	/*
	 * 判断 baseDir + fileName 是否位于 baseDir 所在目录之内
	 */
	private static boolean isInsideDirectory(String baseDir, String fileName) throws IOException {
		// The base is the parent of prefix+"x". For example, "/data/up/" gives /data/up, while
		// "/data/up" without a slash gives /data. When there is no parent, it falls back to the
		// working directory.
		String prefix = baseDir == null ? "" : baseDir;
		File parent = new File(prefix + "x").getAbsoluteFile().getParentFile();
		File base = (parent == null ? new File(".").getAbsoluteFile() : parent).getCanonicalFile();
		File target = new File(prefix + fileName).getCanonicalFile();
		// Canonical paths resolve ".." and symlinks. The result is true only when the target lies
		// strictly below base; a target equal to base fails.
		return target.toPath().startsWith(base.toPath()) && !target.equals(base);
	}

	/*
	 * 将字节数格式化为带单位(B/K/M/G)的大小
	 */
	public String FormatFileSize(long byteSize) {
		// The pattern "#.00" gives two decimals and no leading zero: 500 gives "500.00B", 1536
		// gives 1536/1024 = "1.50K", and 0 gives ".00B".
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";

		// The thresholds are 1024, 1024² and 1024³ bytes, so the units are binary multiples.
		if (byteSize < 1024) {
			fileSizeString = df.format((double) byteSize) + "B";
		} else if (byteSize < 1048576) {
			fileSizeString = df.format(byteSize / (double) 1024) + "K";
		} else if (byteSize < 1073741824) {
			fileSizeString = df.format((double) byteSize / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) byteSize / 1073741824) + "G";
		}
		return fileSizeString;
	}

	/**
	 * 根据id查找文件详细信息
	 * 
	 * @param fkId
	 * @return
	 * @throws Exception
	 */

	@RequestMapping(value = "/queryFileType", method = { RequestMethod.GET, RequestMethod.POST })
	public JsonResult queryFileType(Long fkId) throws Exception {
		// A null result means no record matched the fkId; otherwise the whole record is returned.
		AppUploadFileInfo appUploadFileInfo = new AppUploadFileInfo();
		appUploadFileInfo.setFkId(fkId);
		AppUploadFileInfo fileInfo = appUploadFileInfoService.get(appUploadFileInfo);
		if (null == fileInfo) {
			return JsonResult.fail("文件不存在");
		}
		return JsonResult.success(fileInfo);
	}

	
	/**
	 *  根据ids查找文件详情
	 * @param fkIds
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(value = "/queryUploadFileByIds", method = { RequestMethod.POST })
	public JsonResult queryUploadFileByIds(String fkIds) throws Exception {
		List<AppUploadFileInfo> list = new ArrayList<AppUploadFileInfo>();
		AppUploadFileInfo appUploadFileInfo = null;
		// Empty segments are skipped, so "1,,2" looks up 1 and 2. Ids with no record are silently
		// left out, and a non-numeric id throws NumberFormatException.
		String[] splits = fkIds.split(",");
		for (String id : splits) {
			appUploadFileInfo = new AppUploadFileInfo();
			if (StringUtils.isNotEmpty(id)) {
				appUploadFileInfo.setFkId(Long.parseLong(id));
				appUploadFileInfo = appUploadFileInfoService.get(appUploadFileInfo);
				if (appUploadFileInfo != null) {
					list.add(appUploadFileInfo);
				}
			}
		}
		return JsonResult.success(list);
	}
	

	/**
	 * Calls the service's test method and reports success whenever that call returns without
	 * throwing.
	 */
	@RequestMapping("test1")
	public JsonResult test1() throws Exception {
		appUploadFileInfoService.test();
		return JsonResult.success();
	}

}
