/*
 * Downloads an attachment over HTTP and returns it as Base64 text keyed by its file name, or
 * returns only its download URL. GetImageStrFromUrl builds the URL from the map's tableId,
 * fieldId, recordId and fileName. It sends PHPSESSID as a cookie, streams the body into a new
 * random subdirectory under downLoadPath, reads the file back and encodes it. Its finally block
 * then removes that subdirectory. Both public methods catch and log exceptions from their main
 * work and return an empty map or empty string instead of throwing.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 图片下载工具
 */
public class RestUtil {

    private final static Logger logger = LoggerFactory.getLogger(RestUtil.class);

    private final static String sysConfigFileName = "sysconfig.properties";

    /**
     *   下载图片并  返回base64编码字符串
     * @param uploadMap
     * @return
     */
    public static Map<String,Object> GetImageStrFromUrl(Map<String,Object> uploadMap){
        // Stays empty on any failure, so callers get an empty map rather than an exception; on
        // success it holds one entry, fileName to Base64 text.
        Map<String,Object> resultMap = new HashMap<String,Object>();
        // Declared outside the try so the finally block can reach the download directory; it stays
        // null until the name check passes.
        File file = null;
        try {
            String imgSrc =  getDownLoadActionUrl(uploadMap);
            String PHPSESSID = DataConversionUtils.getStrFromMap("PHPSESSID", uploadMap);
            String fileName = DataConversionUtils.getStrFromMap("fileName", uploadMap);
            //URL
            URL url = new URL(imgSrc);
            URLConnection connection = url.openConnection();
            //设置请求头
            connection.setRequestProperty("Cookie", "PHPSESSID=" + PHPSESSID);
            // Connect timeout of 3*1000 = 3000 ms; only the connect phase is limited here.
            connection.setConnectTimeout(3*1000);
            connection.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");

            InputStream inputStream = connection.getInputStream();
            if(inputStream != null){
                //存储地址
                String saveImgPath =  getSaveImgPath(uploadMap);
                //文件
                String imgPath = saveImgPath + File.separator + fileName;
                // Canonical forms resolve '..' segments; fileName must name something strictly
                // inside saveDir, so '../x.png' is rejected, and so is an empty name, which
                // resolves to saveDir itself.
                File saveDir = new File(saveImgPath).getCanonicalFile();
                File target = new File(imgPath).getCanonicalFile();
                if (target.equals(saveDir) || !target.toPath().startsWith(saveDir.toPath())) {
                    throw new IllegalArgumentException("invalid fileName: " + fileName);
                }
                 file = new File(imgPath);
                if(!file.exists()){
                    file.createNewFile();
                }
                //写入文件
                byte[] bs = new byte[1024];
                int len = 0;
                // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                FileOutputStream out = new FileOutputStream(file);
                while((len = inputStream.read(bs)) != -1){
                    out.write(bs, 0, len);
                }
                // The output must be flushed and closed before the file is reopened below for
                // reading.
                out.flush();out.close();inputStream.close();
                //读
                FileInputStream fileInputStream = new FileInputStream(file);
                // The buffer is sized by available() and filled with a single read call.
                byte[] buffer =new byte[fileInputStream.available()];
                fileInputStream.read(buffer);
                fileInputStream.close();
                //转换成Base64编码数据
                String encodedFileString = Base64.encodeBase64String(buffer);
                resultMap.put(fileName,encodedFileString);
            }
        }catch(Exception e){
             // Failures in URL building, download, file writing or encoding all end here with the
             // empty map.
             logger.error("GetImageStrFromUrl error",e);
             return resultMap;
        }finally {
            //删除临时文件
            if(file != null && file.exists()) ZipUtils.deleteFile(file.getParentFile());
        }
        return resultMap;
    }

    /**
     * 返回图片的url
     * @param uploadMap
     * @return
     */
    public static String GetImageUrl(Map<String, Object> uploadMap) {
        String imgSrc = "";
        try {
            // getDownLoadActionUrl catches its own exceptions and returns null then, so this
            // method can return null as well as the empty string.
            imgSrc = getDownLoadActionUrl(uploadMap);
        }catch (Exception e){
             logger.error("GetImageUrl error",e);
             return imgSrc;
        }
        return imgSrc;
    }

    /**
     * Builds <domain>api/datacenter/attach/0/<tableId>/<fieldId>/<recordId>/<fileName>/1 with no
     * slash added after the domain; for example tableId t1, fieldId f2, recordId r3 and fileName
     * a.png give 0/t1/f2/r3/a.png/1 after the attach segment.
     */
    private static String getDownLoadActionUrl(Map<String,Object> map){
        String actionUrl = null;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append(ConfigUtil.getWWWDomain());
            builder.append("api/datacenter/attach/");
            //mode
            builder.append(0);
            builder.append("/");
            builder.append(DataConversionUtils.getStrFromMap("tableId",map));
            builder.append("/");
            builder.append(DataConversionUtils.getStrFromMap("fieldId",map));
            builder.append("/");
            builder.append(DataConversionUtils.getStrFromMap("recordId",map));
            builder.append("/");
            builder.append(DataConversionUtils.getStrFromMap("fileName",map));
            builder.append("/1");
            actionUrl = builder.toString();
        }catch (Exception e){
            logger.error("getDownLoadActionUrl error",e);
            return actionUrl;
        }
        return actionUrl;
    }

    /**
     * Returns downLoadPath + separator + a random name from RandomNumberUtil and creates that
     * directory; on failure it logs and returns null or the path built so far.
     */
    private static String getSaveImgPath(Map<String,Object> map){
        String filePath = null;
        try {
            //从参数中获取下载路径
            String downLoadPath = DataConversionUtils.getStrFromMap("downLoadPath",map);
            StringBuilder builder = new StringBuilder();
            builder.append(downLoadPath);
            builder.append(File.separator);
            builder.append(RandomNumberUtil.randomFileName());
            filePath = builder.toString();
            File file = new File(filePath);
            if(!file.exists())
                file.mkdirs();
        }catch (Exception e){
            logger.error("getSaveImgPath error",e);
            return filePath;
        }
        return filePath;
    }
}
