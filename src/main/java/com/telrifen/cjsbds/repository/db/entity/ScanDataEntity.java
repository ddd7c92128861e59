/*
 * Room entity for t_data rows, the parent table that t_info rows reference with cascade delete.
 * Besides its stored columns, it tracks file paths for a PDF and an Excel export. isPdfNotCreate
 * and isExcelNotCreate check the file system for those paths, and the clean methods reset a path
 * to an empty string. Path fields start as empty strings, while imgPath, topic and content start
 * as null.
 */
package com.telrifen.cjsbds.repository.db.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.File;

@Keep
@Entity(tableName = "t_data")
public class ScanDataEntity {
 /**
  * An id left at 0 lets Room autogenerate the key on insert.
  */
 @PrimaryKey(autoGenerate = true)
 @ColumnInfo(name = "id")
 private long id=0;

 @ColumnInfo(name = "img_path")
 private String imgPath;

 @ColumnInfo(name = "topic")
 private String topic;

 @ColumnInfo(name = "content")
 private String content;

 @ColumnInfo(name = "time")
 private long time=0;

 /**
  * Starts empty, which isPdfNotCreate reads as not created.
  */
 @ColumnInfo(name = "pdf_path")
 private String pdfPath ="";

 @ColumnInfo(name = "excel_path")
 private String excelPath="";

 @ColumnInfo(name = "type")
 private int type = 0;

 /**
  * Kept apart from time; both default to 0 until set.
  */
 @ColumnInfo(name = "m_time")
 private long modifyTime=0;

 @ColumnInfo(name="directory_path")
 private String directoryPath = "";

 /**
  * Assigns "" only when the path is non-empty. A null path stays null, because
  * TextUtils.isEmpty(null) is true.
  */
 public void cleanExcelPath() {
  if (!TextUtils.isEmpty(excelPath)){
   excelPath = "";
  }
 }

 /**
  * Same rule as cleanExcelPath: a null pdfPath is left null.
  */
 public void cleanPdfPath() {
  if (!TextUtils.isEmpty(pdfPath))
   pdfPath = "";
 }

 public String getContent() {
  return content;
 }

 public String getDirectoryPath() {
  return directoryPath;
 }

 public String getExcelPath() {
  return excelPath;
 }

 public long getId() {
  return id;
 }

 public String getImgPath() {
  return imgPath;
 }

 public long getModifyTime() {
  return modifyTime;
 }

 public String getPdfPath() {
  return pdfPath;
 }

 public long getTime() {
  return time;
 }

 public String getTopic() {
  return topic;
 }

 public int getType() {
  return type;
 }

 /**
  * True when the path is null or empty, or when no file exists there. A stored path whose file was
  * deleted reads as not created, but the field itself is not cleared. Each call touches the file
  * system.
  */
 public boolean isExcelNotCreate() {
  return TextUtils.isEmpty(excelPath) || !new File(excelPath).exists();
 }

 /**
  * Same check as isExcelNotCreate, applied to pdfPath.
  */
 public boolean isPdfNotCreate() {
  return TextUtils.isEmpty(pdfPath) || !new File(pdfPath).exists();
 }

 public void setContent(String content) {
  this.content = content;
 }

 public void setDirectoryPath(String directoryPath) {
  this.directoryPath = directoryPath;
 }

 /**
  * Stores the value as given, including null, which the checks above treat like an empty path.
  */
 public void setExcelPath(String excelPath) {
  this.excelPath = excelPath;
 }

 public void setId(long id) {
  this.id = id;
 }

 public void setImgPath(String imgPath) {
  this.imgPath = imgPath;
 }

 public void setModifyTime(long modifyTime) {
  this.modifyTime = modifyTime;
 }

 public void setPdfPath(String pdfPath) {
  this.pdfPath = pdfPath;
 }

 public void setTime(long time) {
  this.time = time;
 }

 public void setTopic(String topic) {
  this.topic = topic;
 }

 public void setType(int type) {
  this.type = type;
 }

 @Override
 public String toString() {
  return "ScanDataEntity{" +
          "id=" + id +
          ", imgPath='" + imgPath + '\'' +
          ", topic='" + topic + '\'' +
          ", content='" + content + '\'' +
          ", time=" + time +
          ", pdfPath='" + pdfPath + '\'' +
          ", excelPath='" + excelPath + '\'' +
          ", type=" + type +
          ", modifyTime=" + modifyTime +
          ", directoryPath=" + directoryPath +
          '}';
 }
}
