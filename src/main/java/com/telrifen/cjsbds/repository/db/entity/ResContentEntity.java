package com.telrifen.cjsbds.repository.db.entity;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Keep
@Entity(tableName = "t_res")
public class ResContentEntity {

  /**
   * Left at 0, the DAO's nullif(?, 0) binds NULL, so SQLite picks a new id.
   */
  @ColumnInfo(name = "id")
  @PrimaryKey(autoGenerate = true)
  private long id=0;

  /**
   * Stored in the md5 column; getByMd5AndType matches on this column together with type.
   */
  @ColumnInfo(name = "md5")
  private String imgBase64Md5;

  /**
   * Second half of the lookup key used with md5.
   */
  @ColumnInfo(name = "type")
  private int type;

  @ColumnInfo(name = "content")
  private String content;


  public String getContent() {
    return content;
  }

  public long getId() {
    return id;
  }

  public String getImgBase64Md5() {
    return imgBase64Md5;
  }

  public int getType() {
    return type;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setImgBase64Md5(String imgBase64Md5) {
    this.imgBase64Md5 = imgBase64Md5;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override
  public String toString() {
    return "ResContentEntity{" +
            "id=" + id +
            ", imgBase64Md5='" + imgBase64Md5 + '\'' +
            ", type=" + type +
            ", content='" + content + '\'' +
            '}';
  }
}
