/*
 * Converts a document to swf by running external commands. Unless the file already ends in .pdf,
 * soffice first writes a pdf beside it; pdf2swf then turns that pdf into a swf with the same base
 * name. convert must run before getSwfPath, which stays null until then. Failure is logged and
 * reported as false rather than thrown.
 */
package com.ay.jrds.sdkclient.framework.utils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文档转换：office文件经LibreOffice(soffice)转为pdf，再由pdf2swf转为同目录下的swf
 */
public class DocConvert {

    private static Logger logger = LoggerFactory.getLogger(DocConvert.class);

    private String fileName;

    private String swfPath;

    public DocConvert(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 转换成功返回true
     */
    public boolean convert() {
        try {
            File file = new File(fileName).getAbsoluteFile();
            // Cuts at the last dot, for example /d/a.docx gives /d/a, so the pdf and swf land next
            // to the source.
            String basePath = file.getPath().substring(0, file.getPath().lastIndexOf('.'));
            String pdfPath = basePath + ".pdf";
            swfPath = basePath + ".swf";
            if (!file.getPath().toLowerCase().endsWith(".pdf")) {
                run("soffice", "--headless", "--convert-to", "pdf", "--outdir", file.getParent(), file.getPath());
            }
            run("pdf2swf", pdfPath, "-o", swfPath);
            // Success means the swf file exists after both steps, not only that the commands
            // exited with 0.
            return new File(swfPath).isFile();
        } catch (Exception e) {
            logger.error("文档转换失败: " + fileName, e);
            return false;
        }
    }

    public String getSwfPath() {
        return swfPath;
    }

    private static void run(String... command) throws Exception {
        // Output is merged and discarded so the child never stalls on a full pipe; waitFor blocks
        // until it exits.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException(String.join(" ", command) + " 执行失败");
        }
    }
}
