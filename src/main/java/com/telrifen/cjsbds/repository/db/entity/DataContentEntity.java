/*
 * Room entity for t_info rows. Each row points through p_id to a t_data row, and deleting that
 * ScanDataEntity row deletes its t_info rows by cascade. Room reads and writes each column through
 * the getter and setter of the matching field.
 */
package com.telrifen.cjsbds.repository.db.entity;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

@Keep
@Entity(
         tableName = "t_info",
         foreignKeys = {
                         @ForeignKey(entity = ScanDataEntity.class, parentColumns = "id",childColumns = "p_id", onDelete = ForeignKey.CASCADE)
                 }
)

public class DataContentEntity {

 // With autoGenerate, an id left at 0 is treated as unset, and the database assigns the key on
 // insert.
 @PrimaryKey(autoGenerate = true)
 @ColumnInfo(name = "id")
 private long id=0;

 @ColumnInfo(name = "img_path")
 private String imgPath;

 @ColumnInfo(name = "content")
 private String content;

 // Defaults to 0 when the caller never sets it.
 @ColumnInfo(name = "time")
 private long time=0;

 // Must hold the id of an existing t_data row to satisfy the foreign key; the field has no default
 // beyond 0.
 @ColumnInfo(name = "p_id")
 private long parentId;

 public String getContent() {
  return content;
 }

 public long getId() {
  return id;
 }

 public String getImgPath() {
  return imgPath;
 }

 public long getParentId() {
  return parentId;
 }

 public long getTime() {
  return time;
 }

 public void setContent(String content) {
  this.content = content;
 }

 public void setId(long id) {
  this.id = id;
 }

 public void setImgPath(String imgPath) {
  this.imgPath = imgPath;
 }

 public void setParentId(long parentId) {
  this.parentId = parentId;
 }

 public void setTime(long time) {
  this.time = time;
 }

 @Override
 public String toString() {
  return "DataContentEntity{" +
          "id=" + id +
          ", imgPath='" + imgPath + '\'' +
          ", content='" + content + '\'' +
          ", time=" + time +
          ", parentId=" + parentId +
          '}';
 }
}
