/*
 * Not an entity but a row holder for a query that selects t_data columns plus an aggregate count.
 * Room fills each field from the result column whose name matches its ColumnInfo. It has no
 * content, pdf_path or excel_path fields, so the query only needs to return the columns declared
 * here.
 */
package com.telrifen.cjsbds.repository.db.entity;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;

@Keep
public class ScanDataWithCount {


 @ColumnInfo(name = "id")
 private long id=0;

 @ColumnInfo(name = "img_path")
 private String imgPath;

 @ColumnInfo(name = "topic")
 private String topic;

 @ColumnInfo(name = "time")
 private long time=0;

 @ColumnInfo(name = "m_time")
 private long modifyTime=0;

 @ColumnInfo(name = "type")
 private int type=0;


 /**
  * Room matches this exact name, so the query must yield a result column literally named
  * count(td.id), with no alias. The default of 0 applies only before Room sets the value.
  */
 @ColumnInfo(name = "count(td.id)")
 private int count=0;

 /**
  * Starts as an empty string rather than null when the object is built outside a query.
  */
 @ColumnInfo(name = "directory_path")
 private String directoryPath = "";

 public int getCount() {
  return count;
 }

 public String getDirectoryPath() {
  return directoryPath;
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
  * Called by Room when it fills the object from the count(td.id) column.
  */
 public void setCount(int count) {
  this.count = count;
 }

 public void setDirectoryPath(String directoryPath) {
  this.directoryPath = directoryPath;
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
  return "ScanDataWithCount{" +
          "id=" + id +
          ", imgPath='" + imgPath + '\'' +
          ", topic='" + topic + '\'' +
          ", time=" + time +
          ", modifyTime=" + modifyTime +
          ", type=" + type +
          ", count=" + count +
          ", directoryPath=" + directoryPath +
          '}';
 }

}
