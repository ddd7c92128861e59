/*
 * Holds a parsed response that describes tables. The top level has a list of tables, a table
 * count, a log id, and an error code and message. Each table breaks down into location points,
 * header and footer text items, and body cells with row and column bounds and per-word polygons.
 * Every level overrides toString to print its fields, showing each list in brackets and a null
 * list as "null".
 */
package com.telrifen.cjsbds.identify.main.api.response;

import java.util.Arrays;
import java.util.List;

public class TableResultResponse {

    /**
     * Null when the key is absent from the parsed JSON; in that case toString prints "null"
     * instead of a list.
     */
    public List<TablesResultDTO> tables_result;
    /**
     * Stored separately from tables_result; nothing in this class ties the count to that list's
     * size.
     */
    public int table_num;
    public long log_id;
    /**
     * A primitive field, so it stays 0 when the key is missing from the parsed JSON.
     */
    public int error_code;
    public String error_msg;

    @Override
    public String toString() {
        return "TableResultResponse{" +
                "tables_result=" + (tables_result!=null?Arrays.toString(tables_result.toArray()):"null") +
                ", table_num=" + table_num +
                ", log_id=" + log_id +
                ", error_code=" + error_code +
                ", error_msg='" + error_msg + '\'' +
                '}';
    }

    public static class TablesResultDTO {

        public List<TableLocationDTO> table_location;
        public List<HeaderDTO> header;
        public List<BodyDTO> body;
        /**
         * Footer items reuse HeaderDTO, so headers and footers share one shape: location points
         * plus words.
         */
        public List<HeaderDTO> footer;

        @Override
        public String toString() {
            return "TablesResultDTO{" +
                    "table_location=" + (table_location!=null?Arrays.toString(table_location.toArray()):"null") +
                    ", header=" + (header!=null?Arrays.toString(header.toArray()):"null") +
                    ", body=" + (body!=null?Arrays.toString(body.toArray()):"null") +
                    ", footer=" + (footer!=null?Arrays.toString(footer.toArray()):"null") +
                    '}';
        }

        /**
         * One of four separate x/y point classes. They share a shape but are distinct types, so a
         * value of one is not assignable to another.
         */
        public static class TableLocationDTO {

            public int x;
            public int y;

            @Override
            public String toString() {
                return "TableLocationDTO{" +
                        "x=" + x +
                        ", y=" + y +
                        '}';
            }
        }

        public static class HeaderDTO {

            public List<LocationDTO> location;
            public String words;

            @Override
            public String toString() {
                return "HeaderDTO{" +
                        "location=" + (location!=null?Arrays.toString(location.toArray()):"null") +
                        ", words='" + words + '\'' +
                        '}';
            }

            public static class LocationDTO {

                public int x;
                public int y;

                @Override
                public String toString() {
                    return "LocationDTO{" +
                            "x=" + x +
                            ", y=" + y +
                            '}';
                }
            }
        }

        public static class BodyDTO {

            public List<CellLocationDTO> cell_location;
            public int col_start;
            public int row_start;
            /**
             * The row and column bounds are stored and printed exactly as parsed, with no check
             * between start and end.
             */
            public int row_end;
            public int col_end;
            public String words;
            /**
             * Sits alongside the cell-wide words string and holds individual word entries, each
             * with its own polygon points.
             */
            public List<ContentsDTO> contents;

            @Override
            public String toString() {
                return "BodyDTO{" +
                        "cell_location=" + (cell_location!=null?Arrays.toString(cell_location.toArray()):"null") +
                        ", col_start=" + col_start +
                        ", row_start=" + row_start +
                        ", row_end=" + row_end +
                        ", col_end=" + col_end +
                        ", words='" + words + '\'' +
                        ", contents=" + (contents != null ? Arrays.toString(contents.toArray()) : "null") +
                        '}';
            }

            public static class ContentsDTO {

                public List<PolyLocationDTO> poly_location;
                public String word;

                @Override
                public String toString() {
                    // The word is wrapped in single quotes, so word "A" with null points prints
                    // ContentsDTO{poly_location=null, word='A'}, and a null word prints as 'null'.
                    return "ContentsDTO{" +
                            "poly_location=" + (poly_location!=null?Arrays.toString(poly_location.toArray()):"null") +
                            ", word='" + word + '\'' +
                            '}';
                }

                public static class PolyLocationDTO {

                    public int x;
                    public int y;

                    @Override
                    public String toString() {
                        return "PolyLocationDTO{" +
                                "x=" + x +
                                ", y=" + y +
                                '}';
                    }
                }
            }

            public static class CellLocationDTO {

                public int x;
                public int y;

                @Override
                public String toString() {
                    return "CellLocationDTO{" +
                            "x=" + x +
                            ", y=" + y +
                            '}';
                }
            }
        }
    }
}
