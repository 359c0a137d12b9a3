/*
 * Opens a local SQLite file through Android's SQLiteOpenHelper and, the first time the file is
 * opened with no schema, builds a chat group table and a two-level place list. The framework calls
 * onCreate for a new file. onCreate creates chatgroup, province and area, then calls initAddress,
 * which writes 35 province rows and 349 area rows. Each area row names its parent by putting a
 * province's provinceID in father. When the version constant rises, onUpgrade drops all three
 * tables and calls onCreate again. Callers only construct the helper; the schema work happens on
 * the first open.
 */
package com.mimetec.org.cn.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper runs onCreate and onUpgrade inside a transaction it opens itself. It marks that
 * transaction successful and records the new version only if the callback returns without
 * throwing. If an insert in initAddress throws part way through, the tables and rows written so
 * far are rolled back, the stored version stays 0, and the next open runs onCreate again from the
 * start. In chatgroup, an insert that leaves out status gets 1 and one that leaves out isdelete
 * gets 0. AUTOINCREMENT on its id means SQLite does not hand out an id again after its row is
 * deleted.
 */
public class SQLiteDBOpenHelper_public extends SQLiteOpenHelper {
    // 数据库文件名
    private static final String name = "huashang.sqlite";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing file instead of
     * onCreate. The seed data in initAddress is inserted when the file is first created and again
     * when onUpgrade builds the tables anew.
     */
    private static final int version = 1; // 数据库版本

    /**
     * Only a Context is needed; SQLiteOpenHelper uses it to put the file, under the fixed name, in
     * the app's private database directory. The constructor does not open or create the file. That
     * happens on the first getWritableDatabase or getReadableDatabase call, which is also when
     * onCreate or onUpgrade run. So the 3 CREATE statements and 384 seed inserts run on the thread
     * that makes that first call, not here.
     */
    public SQLiteDBOpenHelper_public(Context context) {
        // The null factory gives queries the default cursor type. The version passed here is
        // compared with the version stored in the file: a stored 0 (a new file) leads to onCreate,
        // and a lower stored number leads to onUpgrade. A higher stored number goes to
        // onDowngrade, which this class does not override, so the superclass behaviour applies and
        // it throws.
        super(context, name, null, version);
    }

    // 创建数据库
    @Override
    public void onCreate(SQLiteDatabase db) {
        /* 聊天组 */
        db.execSQL("CREATE TABLE IF NOT EXISTS chatgroup("
                + "id integer primary key autoincrement,"
                + "groupId varchar(50)," + "name varchar(50),"
                + "headsmallImageUrl varchar(50)," + "headlargerImageUrl varchar(50),"
                + "introduction varchar(50)," + "harmastId varchar(50),"
                + "harmastName varchar(50) ," + "isPrivates varchar(50),"
                + "status smallint default 1," + "isdelete smallint default 0,"
                + "picturecount smallint," + "membercount smallint,"
                + "groupType varchar(50)" + ")");

        // This has no IF NOT EXISTS, unlike chatgroup. It runs from onCreate on a fresh database
        // file or after onUpgrade has dropped the tables. If a province table already exists, the
        // statement throws and stops the rest of the setup.
        db.execSQL("  CREATE TABLE province(  " +
                "id integer primary key NOT NULL,  " +
                "provinceID varchar(12) NOT NULL,  " +
                "province varchar(80) NOT NULL)");
        // This table holds the second level of the place list. father is a plain text column, not
        // a foreign key, so nothing in the schema ties it to province.provinceID; the link holds
        // only because initAddress writes matching strings. The varchar sizes give text affinity,
        // and SQLite does not enforce the lengths. Because id is an integer primary key it aliases
        // the rowid, so inserting an id that is already used fails with a constraint error.
        db.execSQL("  CREATE TABLE area(  " +
                "id integer primary key NOT NULL,  " +
                "cityID varchar(12) NOT NULL,  " +
                "city varchar(100) NOT NULL,  " +
                "father varchar(12) NOT NULL) ");
        // This call must come after both CREATE statements, because its inserts name province and
        // area. It runs inside the same framework transaction as the CREATEs, so either the full
        // schema and every seed row is committed together, or nothing is and the file stays at
        // version 0.
        initAddress(db);
    }

    /**
     * Writes the fixed place data with a separate execSQL call per row, because execSQL takes a
     * single SQL statement. Every insert gives an explicit id, so the method only succeeds on
     * empty tables. Against existing rows, the first insert hits a primary key conflict and
     * throws, which aborts onCreate. Province rows are written first, but area.father has no
     * foreign key, so reordering the two blocks would not change whether any insert succeeds.
     */
    private void initAddress(SQLiteDatabase db) {
        // Row id 1, with provinceID '100000', is the parent of the six area rows at the end of
        // this method (ids 349 to 354), whose father is '100000'. It has the lowest id and the
        // lowest provinceID, so ordering province by either column lists this group before the
        // other 34.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 1,'100000','热门城市')  ");
        // From here to id 35, the id rises by one with each insert and provinceID rises with it,
        // from '110000' up to '820000'. As a result, ORDER BY id and ORDER BY provinceID give the
        // same sequence for province. Every provinceID has six characters, so ordering the text
        // matches ordering the numbers.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 2,'110000','北京市')  ");

        // Seven province rows have exactly one area child: this one ('120000'), plus '110000',
        // '310000', '500000', '710000', '810000' and '820000'. In each case the child's cityID is
        // the provinceID with its last four digits set to '0100', and the child's city text equals
        // the province text.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 3,'120000','天津市')  ");

        // Worked lookup across both tables: this row has id 4 and provinceID '130000', and the
        // area rows with father = '130000' are ids 5 to 15, eleven rows, starting at cityID
        // '130100'. A reader must join on provinceID, not on province.id. area.father holds
        // provinceID strings, and no area column stores province.id.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 4,'130000','河北省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 5,'140000','山西省')  ");

        // The area rows under '150000' are ids 27 to 38, twelve in all. Nine have cityIDs '150100'
        // to '150900'; the other three are '152200', '152500' and '152900'. A filter such as
        // cityID BETWEEN '150100' AND '150999' would return only nine rows, while father =
        // '150000' returns all twelve.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 6,'150000','内蒙古自治区')  ");

        // Provinces from id 7 on use provinceIDs starting with 2 and above. The numbers are not
        // consecutive: id 6 is '150000' and id 7 is '210000'. Code that steps through provinceIDs
        // by 10000 would query many values that have no row, so the list should come from the
        // table rather than from a computed sequence.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 7,'210000','辽宁省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 8,'220000','吉林省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 9,'230000','黑龙江省')  ");

        // id 10 ('310000') is one of the single-child groups. Its only area row is id 75, and the
        // next area row, id 77, starts the '320000' group. Area id 76 is never used.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 10,'310000','上海市')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 11,'320000','江苏省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 12,'330000','浙江省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 13,'340000','安徽省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 14,'350000','福建省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 15,'360000','江西省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 16,'370000','山东省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 17,'410000','河南省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 18,'420000','湖北省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 19,'430000','湖南省')  ");

        // id 20 ('440000') ties with id 24 ('510000') for the largest number of area children, 21
        // each. At the other end, seven provinces have a single child. The sizes range from 1 to
        // 21, so any fixed-size buffer or list per province must allow at least 21 entries.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 20,'440000','广东省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 21,'450000','广西壮族自治区')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 22,'460000','海南省')  ");

        // provinceID jumps here from '460000' (id 22) to '500000' (id 23), while the ids
        // themselves carry on with no gap. Province ids run 1 to 35 with none skipped, unlike area
        // ids, so for province the row count (35) equals the highest id.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 23,'500000','重庆市')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 24,'510000','四川省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 25,'520000','贵州省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 26,'530000','云南省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 27,'540000','西藏自治区')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 28,'610000','陕西省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 29,'620000','甘肃省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 30,'630000','青海省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 31,'640000','宁夏回族自治区')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 32,'650000','新疆维吾尔自治区')  ");

        // The last three province rows, ids 33 to 35, each have one area child, ids 346 to 348.
        // Each child's cityID is its father with '0100' in the last four digits, for example
        // '710000' gives '710100'.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 33,'710000','台湾省')  ");

        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 34,'810000','香港特别行政区')  ");

        // This is the last province insert, leaving 35 rows. Adding a group would take a new
        // insert here with id 36 and a provinceID not already used. Area rows would then name it
        // in father, and every fresh install or version bump would pick it up through onCreate.
        db.execSQL(" INSERT INTO  province(id ," +
                "provinceID ," +
                "province ) VALUES( 35,'820000','澳门特别行政区')");
        // Every area row written below has a father equal to its cityID with the last four digits
        // replaced by zeros. For example, '130100' gives '130000', '429000' gives '420000' and
        // '100100' gives '100000'. So father can be recomputed from cityID, but the stored column
        // is what queries use.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 1,'110100','北京市','110000')  ");

        // id 3 follows id 1 directly because id 2 is never used. The unused ids are 2, 4, 76, 239
        // and 240, so the 349 area rows span ids 1 to 354. A lookup by id 2 returns nothing, and
        // neither a row's id nor the highest id can be taken as a count or a position.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 3,'120100','天津市','120000')  ");

        // This starts the '130000' group, ids 5 to 15. No id is skipped inside it, so its size is
        // 15 − 5 + 1 = 11. Within each father group the ids rise together with cityID, so ordering
        // a group by id or by cityID gives the same order.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 5,'130100','石家庄市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 6,'130200','唐山市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 7,'130300','秦皇岛市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 8,'130400','邯郸市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 9,'130500','邢台市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 10,'130600','保定市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 11,'130700','张家口市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 12,'130800','承德市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 13,'130900','沧州市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 14,'131000','廊坊市','130000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 15,'131100','衡水市','130000')  ");

        // Starts the '140000' group, ids 16 to 26, eleven rows with cityIDs '140100' to '141100'
        // in steps of 100. This group's ids follow straight on from the '130000' group, which ends
        // at id 15.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 16,'140100','太原市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 17,'140200','大同市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 18,'140300','阳泉市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 19,'140400','长治市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 20,'140500','晋城市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 21,'140600','朔州市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 22,'140700','晋中市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 23,'140800','运城市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 24,'140900','忻州市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 25,'141000','临汾市','140000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 26,'141100','吕梁市','140000')  ");

        // Starts the '150000' group, ids 27 to 38. Its first nine rows have cityIDs ending in '00'
        // with the hundreds digit 1 to 9. The last three, from id 36 on, break that pattern, so
        // code that builds cityIDs by counting would not reach them.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 27,'150100','呼和浩特市','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 28,'150200','包头市','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 29,'150300','乌海市','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 30,'150400','赤峰市','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 31,'150500','通辽市','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 32,'150600','鄂尔多斯市','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 33,'150700','呼伦贝尔市','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 34,'150800','巴彦淖尔市','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 35,'150900','乌兰察布市','150000')  ");

        // '152200' at id 36 is where the cityID jumps from '150900' to the 152 range. Its father
        // is still '150000', which follows from zeroing the last four digits, so it is grouped
        // with the earlier nine rows.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 36,'152200','兴安盟','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 37,'152500','锡林郭勒盟','150000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 38,'152900','阿拉善盟','150000')  ");

        // Starts the '210000' group, ids 39 to 52, fourteen rows from '210100' to '211400'. Past
        // '210900' the cityIDs go on to '211000', so the last four digits do not always end in
        // '00' with a single digit before them.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 39,'210100','沈阳市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 40,'210200','大连市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 41,'210300','鞍山市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 42,'210400','抚顺市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 43,'210500','本溪市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 44,'210600','丹东市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 45,'210700','锦州市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 46,'210800','营口市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 47,'210900','阜新市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 48,'211000','辽阳市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 49,'211100','盘锦市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 50,'211200','铁岭市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 51,'211300','朝阳市','210000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 52,'211400','葫芦岛市','210000')  ");

        // Starts the '220000' group, ids 53 to 61, nine rows. Eight run from '220100' to '220800';
        // the ninth, id 61, is '222400'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 53,'220100','长春市','220000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 54,'220200','吉林市','220000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 55,'220300','四平市','220000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 56,'220400','辽源市','220000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 57,'220500','通化市','220000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 58,'220600','白山市','220000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 59,'220700','松原市','220000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 60,'220800','白城市','220000')  ");

        // id 61 ('222400') closes the '220000' group. With the last four digits zeroed it still
        // gives father '220000', so selecting by father includes it even though its cityID is far
        // from the rest.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 61,'222400','延边朝鲜族自治州','220000')  ");

        // Starts the '230000' group, ids 62 to 74, thirteen rows. Twelve run from '230100' to
        // '231200', and the last is '232700' at id 74.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 62,'230100','哈尔滨市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 63,'230200','齐齐哈尔市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 64,'230300','鸡西市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 65,'230400','鹤岗市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 66,'230500','双鸭山市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 67,'230600','大庆市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 68,'230700','伊春市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 69,'230800','佳木斯市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 70,'230900','七台河市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 71,'231000','牡丹江市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 72,'231100','黑河市','230000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 73,'231200','绥化市','230000')  ");

        // id 74 ends the '230000' group and is the last row with a father starting with 2. The
        // next insert moves to the '310000' group, whose single row takes id 75.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 74,'232700','大兴安岭地区','230000')  ");

        // The only child of '310000', at id 75. The same city text appears again at id 350 under
        // father '100000', so city text alone does not identify one area row.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 75,'310100','上海市','310000')  ");

        // The '320000' group starts at id 77 because id 76 is never used. It runs to id 89,
        // thirteen rows with cityIDs '320100' to '321300'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 77,'320100','南京市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 78,'320200','无锡市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 79,'320300','徐州市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 80,'320400','常州市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 81,'320500','苏州市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 82,'320600','南通市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 83,'320700','连云港市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 84,'320800','淮安市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 85,'320900','盐城市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 86,'321000','扬州市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 87,'321100','镇江市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 88,'321200','泰州市','320000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 89,'321300','宿迁市','320000')  ");

        // Starts the '330000' group, ids 90 to 100, eleven rows from '330100' to '331100'. id 100
        // is just an ordinary row; no boundary in the data falls there.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 90,'330100','杭州市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 91,'330200','宁波市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 92,'330300','温州市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 93,'330400','嘉兴市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 94,'330500','湖州市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 95,'330600','绍兴市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 96,'330700','金华市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 97,'330800','衢州市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 98,'330900','舟山市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 99,'331000','台州市','330000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 100,'331100','丽水市','330000')  ");

        // Starts the '340000' group, ids 101 to 117, seventeen rows. The cityIDs skip from
        // '340800' (id 108) to '341000' (id 109), so a loop stepping cityIDs by 100 would query
        // '340900' and find no row.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 101,'340100','合肥市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 102,'340200','芜湖市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 103,'340300','蚌埠市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 104,'340400','淮南市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 105,'340500','马鞍山市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 106,'340600','淮北市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 107,'340700','铜陵市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 108,'340800','安庆市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 109,'341000','黄山市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 110,'341100','滁州市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 111,'341200','阜阳市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 112,'341300','宿州市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 113,'341400','巢湖市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 114,'341500','六安市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 115,'341600','亳州市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 116,'341700','池州市','340000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 117,'341800','宣城市','340000')  ");

        // Starts the '350000' group, ids 118 to 126, nine rows with cityIDs '350100' to '350900'
        // and none skipped. Here the count equals both the id span and the number of 100-steps.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 118,'350100','福州市','350000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 119,'350200','厦门市','350000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 120,'350300','莆田市','350000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 121,'350400','三明市','350000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 122,'350500','泉州市','350000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 123,'350600','漳州市','350000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 124,'350700','南平市','350000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 125,'350800','龙岩市','350000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 126,'350900','宁德市','350000')  ");

        // Starts the '360000' group, ids 127 to 137, eleven rows from '360100' to '361100'. Like
        // the other groups, it relies on the inserts writing father exactly as '360000', since no
        // constraint checks it.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 127,'360100','南昌市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 128,'360200','景德镇市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 129,'360300','萍乡市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 130,'360400','九江市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 131,'360500','新余市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 132,'360600','鹰潭市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 133,'360700','赣州市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 134,'360800','吉安市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 135,'360900','宜春市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 136,'361000','抚州市','360000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 137,'361100','上饶市','360000')  ");

        // Starts the '370000' group, ids 138 to 154, seventeen rows from '370100' to '371700'. It
        // is one of three groups of 17, with '340000' and '410000'; only the 21-row groups
        // '440000' and '510000' are larger.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 138,'370100','济南市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 139,'370200','青岛市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 140,'370300','淄博市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 141,'370400','枣庄市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 142,'370500','东营市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 143,'370600','烟台市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 144,'370700','潍坊市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 145,'370800','济宁市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 146,'370900','泰安市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 147,'371000','威海市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 148,'371100','日照市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 149,'371200','莱芜市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 150,'371300','临沂市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 151,'371400','德州市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 152,'371500','聊城市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 153,'371600','滨州市','370000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 154,'371700','荷泽市','370000')  ");

        // Starts the '410000' group, ids 155 to 171, seventeen rows from '410100' to '411700' with
        // no cityID skipped.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 155,'410100','郑州市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 156,'410200','开封市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 157,'410300','洛阳市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 158,'410400','平顶山市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 159,'410500','安阳市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 160,'410600','鹤壁市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 161,'410700','新乡市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 162,'410800','焦作市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 163,'410900','濮阳市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 164,'411000','许昌市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 165,'411100','漯河市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 166,'411200','三门峡市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 167,'411300','南阳市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 168,'411400','商丘市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 169,'411500','信阳市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 170,'411600','周口市','410000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 171,'411700','驻马店市','410000')  ");

        // Starts the '420000' group, ids 172 to 185, fourteen rows. Inside it, cityIDs jump from
        // '420300' (id 174) to '420500' (id 175), and the last two rows are '422800' and '429000'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 172,'420100','武汉市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 173,'420200','黄石市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 174,'420300','十堰市','420000')  ");

        // The cityID goes straight from '420300' to '420500', while the id moves from 174 to 175
        // with no gap. Neither ids nor row positions line up with cityID steps.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 175,'420500','宜昌市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 176,'420600','襄樊市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 177,'420700','鄂州市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 178,'420800','荆门市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 179,'420900','孝感市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 180,'421000','荆州市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 181,'421100','黄冈市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 182,'421200','咸宁市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 183,'421300','随州市','420000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 184,'422800','恩施土家族苗族自治州','420000')  ");

        // id 185 ('429000') has the same city text as id 345 under father '650000'. A lookup by
        // city name therefore needs father as well to pick one row.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 185,'429000','省直辖行政单位','420000')  ");

        // Starts the '430000' group, ids 186 to 199, fourteen rows. Thirteen run from '430100' to
        // '431300', and id 199 is '433100'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 186,'430100','长沙市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 187,'430200','株洲市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 188,'430300','湘潭市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 189,'430400','衡阳市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 190,'430500','邵阳市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 191,'430600','岳阳市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 192,'430700','常德市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 193,'430800','张家界市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 194,'430900','益阳市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 195,'431000','郴州市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 196,'431100','永州市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 197,'431200','怀化市','430000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 198,'431300','娄底市','430000')  ");

        // id 199 ('433100') closes the '430000' group. Zeroing its last four digits gives
        // '430000', matching its father, so it stays in the group despite the jump from '431300'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 199,'433100','湘西土家族苗族自治州','430000')  ");

        // Starts the '440000' group, ids 200 to 220, 21 rows, tied for the largest group. Its
        // cityIDs fall into three runs: '440100' to '440900', '441200' to '442000', and '445100'
        // to '445300'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 200,'440100','广州市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 201,'440200','韶关市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 202,'440300','深圳市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 203,'440400','珠海市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 204,'440500','汕头市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 205,'440600','佛山市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 206,'440700','江门市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 207,'440800','湛江市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 208,'440900','茂名市','440000')  ");

        // The cityID jumps from '440900' (id 208) to '441200' (id 209), while the ids stay
        // consecutive. Selecting by father = '440000' returns all 21 rows whatever the cityID
        // gaps.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 209,'441200','肇庆市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 210,'441300','惠州市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 211,'441400','梅州市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 212,'441500','汕尾市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 213,'441600','河源市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 214,'441700','阳江市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 215,'441800','清远市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 216,'441900','东莞市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 217,'442000','中山市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 218,'445100','潮州市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 219,'445200','揭阳市','440000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 220,'445300','云浮市','440000')  ");

        // Starts the '450000' group, ids 221 to 234, fourteen rows from '450100' to '451400' with
        // no cityID skipped.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 221,'450100','南宁市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 222,'450200','柳州市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 223,'450300','桂林市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 224,'450400','梧州市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 225,'450500','北海市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 226,'450600','防城港市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 227,'450700','钦州市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 228,'450800','贵港市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 229,'450900','玉林市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 230,'451000','百色市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 231,'451100','贺州市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 232,'451200','河池市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 233,'451300','来宾市','450000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 234,'451400','崇左市','450000')  ");

        // Starts the '460000' group, ids 235 to 237, three rows. Two have cityIDs ending in '0100'
        // and '0200', and the third is '469000'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 235,'460100','海口市','460000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 236,'460200','三亚市','460000')  ");

        // id 237 ('469000') has father '460000' by the zeroing rule. Its city text differs from
        // the similar text at ids 185 and 345, so those two match each other but not this one.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 237,'469000','省直辖县级行政单位','460000')  ");

        // The only child of '500000', at id 238. The same city text appears again at id 354 under
        // father '100000'. After this row, ids 239 and 240 are never used.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 238,'500100','重庆市','500000')  ");

        // The '510000' group starts at id 241, after the unused ids 239 and 240, and runs to id
        // 261: 21 rows. '510200' and '511200' do not appear among its cityIDs, so enumerating by
        // 100-steps would hit empty lookups.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 241,'510100','成都市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 242,'510300','自贡市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 243,'510400','攀枝花市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 244,'510500','泸州市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 245,'510600','德阳市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 246,'510700','绵阳市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 247,'510800','广元市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 248,'510900','遂宁市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 249,'511000','内江市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 250,'511100','乐山市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 251,'511300','南充市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 252,'511400','眉山市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 253,'511500','宜宾市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 254,'511600','广安市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 255,'511700','达州市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 256,'511800','雅安市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 257,'511900','巴中市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 258,'512000','资阳市','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 259,'513200','阿坝藏族羌族自治州','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 260,'513300','甘孜藏族自治州','510000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 261,'513400','凉山彝族自治州','510000')  ");

        // Starts the '520000' group, ids 262 to 270, nine rows. Four run from '520100' to
        // '520400'; the other five lie in the 5222xx to 5227xx range.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 262,'520100','贵阳市','520000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 263,'520200','六盘水市','520000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 264,'520300','遵义市','520000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 265,'520400','安顺市','520000')  ");

        // id 266 ('522200') is the first of five rows whose cityIDs jump past '520400'. The
        // zeroing rule still gives father '520000' for each.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 266,'522200','铜仁地区','520000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 267,'522300','黔西南布依族苗族自治州','520000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 268,'522400','毕节地区','520000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 269,'522600','黔东南苗族侗族自治州','520000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 270,'522700','黔南布依族苗族自治州','520000')  ");

        // Starts the '530000' group, ids 271 to 286, sixteen rows. '530200' does not appear, so
        // '530100' (id 271) is followed by '530300' (id 272).
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 271,'530100','昆明市','530000')  ");

        // From '530300' the cityIDs rise in 100-steps to '530900' (id 278), then jump to '532300'
        // (id 279). The ids stay consecutive across that jump.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 272,'530300','曲靖市','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 273,'530400','玉溪市','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 274,'530500','保山市','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 275,'530600','昭通市','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 276,'530700','丽江市','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 277,'530800','思茅市','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 278,'530900','临沧市','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 279,'532300','楚雄彝族自治州','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 280,'532500','红河哈尼族彝族自治州','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 281,'532600','文山壮族苗族自治州','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 282,'532800','西双版纳傣族自治州','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 283,'532900','大理白族自治州','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 284,'533100','德宏傣族景颇族自治州','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 285,'533300','怒江傈僳族自治州','530000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 286,'533400','迪庆藏族自治州','530000')  ");

        // Starts the '540000' group, ids 287 to 293, seven rows. Only id 287 lies in the 5401xx
        // range; the rest run from '542100' to '542600'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 287,'540100','拉萨市','540000')  ");

        // id 288 ('542100') begins the six-row run that ends at id 293. All six share father
        // '540000' with id 287.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 288,'542100','昌都地区','540000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 289,'542200','山南地区','540000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 290,'542300','日喀则地区','540000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 291,'542400','那曲地区','540000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 292,'542500','阿里地区','540000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 293,'542600','林芝地区','540000')  ");

        // Starts the '610000' group, ids 294 to 303, ten rows from '610100' to '611000' with no
        // cityID skipped.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 294,'610100','西安市','610000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 295,'610200','铜川市','610000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 296,'610300','宝鸡市','610000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 297,'610400','咸阳市','610000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 298,'610500','渭南市','610000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 299,'610600','延安市','610000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 300,'610700','汉中市','610000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 301,'610800','榆林市','610000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 302,'610900','安康市','610000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 303,'611000','商洛市','610000')  ");

        // Starts the '620000' group, ids 304 to 317, fourteen rows. Twelve run from '620100' to
        // '621200', followed by '622900' and '623000'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 304,'620100','兰州市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 305,'620200','嘉峪关市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 306,'620300','金昌市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 307,'620400','白银市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 308,'620500','天水市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 309,'620600','武威市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 310,'620700','张掖市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 311,'620800','平凉市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 312,'620900','酒泉市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 313,'621000','庆阳市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 314,'621100','定西市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 315,'621200','陇南市','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 316,'622900','临夏回族自治州','620000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 317,'623000','甘南藏族自治州','620000')  ");

        // Starts the '630000' group, ids 318 to 325, eight rows. After '630100', the cityIDs run
        // from '632100' to '632800', with '632400' not appearing.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 318,'630100','西宁市','630000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 319,'632100','海东地区','630000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 320,'632200','海北藏族自治州','630000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 321,'632300','黄南藏族自治州','630000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 322,'632500','海南藏族自治州','630000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 323,'632600','果洛藏族自治州','630000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 324,'632700','玉树藏族自治州','630000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 325,'632800','海西蒙古族藏族自治州','630000')  ");

        // Starts the '640000' group, ids 326 to 330, five rows from '640100' to '640500'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 326,'640100','银川市','640000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 327,'640200','石嘴山市','640000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 328,'640300','吴忠市','640000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 329,'640400','固原市','640000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 330,'640500','中卫市','640000')  ");

        // Starts the '650000' group, ids 331 to 345, fifteen rows. Only the first two are in the
        // 6501xx–6502xx range; the rest run from '652100' to '659000'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 331,'650100','乌鲁木齐市','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 332,'650200','克拉玛依市','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 333,'652100','吐鲁番地区','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 334,'652200','哈密地区','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 335,'652300','昌吉回族自治州','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 336,'652700','博尔塔拉蒙古自治州','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 337,'652800','巴音郭楞蒙古自治州','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 338,'652900','阿克苏地区','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 339,'653000','克孜勒苏柯尔克孜自治州','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 340,'653100','喀什地区','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 341,'653200','和田地区','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 342,'654000','伊犁哈萨克自治州','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 343,'654200','塔城地区','650000')  ");

        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 344,'654300','阿勒泰地区','650000')  ");

        // id 345 ('659000') closes the '650000' group. Its city text repeats that of id 185 under
        // '420000'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 345,'659000','省直辖行政单位','650000') ");

        // ids 346 to 348 are the single children of province ids 33 to 35. Each cityID ends in
        // '0100', and each city text equals its parent's province text.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 346,'710100','台湾省','710000') ");
        // The only child of '810000', at id 347. Its father appears in province at id 34.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 347,'810100','香港特别行政区','810000') ");
        // The only child of '820000', at id 348. This is the last row whose father is one of the
        // provinceIDs from '110000' to '820000'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 348,'820100','澳门特别行政区','820000') ");

        // ids 349 to 354 all have father '100000', the provinceID of province id 1, and all six
        // share cityID '100100'. area has no unique constraint on cityID, so these inserts
        // succeed. A query by cityID = '100100' returns all six rows, and only id or city tells
        // them apart.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 349,'100100','北京市','100000') ");

        // Because '100100' sorts below '110100', ORDER BY cityID puts these six rows ahead of id
        // 1, while ORDER BY id puts them last. This row's city text matches id 75 under father
        // '310000'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 350,'100100','上海市','100000') ");


        // The city text matches id 200 under father '440000'. So the same city text is reachable
        // from two parents: '440000' and '100000'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 351,'100100','广州市','100000') ");

        // The city text matches id 202 under father '440000'. Its cityID is '100100', not
        // '440300', so a join on cityID will not link the two rows.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 352,'100100','深圳市','100000') ");

        // The city text matches id 3 under father '120000', which has cityID '120100'. This row
        // shares only the city text with id 3.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 353,'100100','天津市','100000') ");

        // This is the last insert. area ends with 349 rows and a highest id of 354, and the six
        // rows under '100000' take their order only from id. The city text matches id 238 under
        // father '500000'.
        db.execSQL(" INSERT INTO  area(id ," +
                "cityID ," +
                "city ," +
                "father ) VALUES( 354,'100100','重庆市','100000') ");
    }

    // 更新数据库信息
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops every table and builds them again with onCreate, so after a version bump chatgroup
        // is there again and province and area hold this version's seed rows.
        db.execSQL("DROP TABLE IF EXISTS chatgroup");
        // Dropping province removes its 35 rows. onCreate then inserts ids 1 to 35 again, which
        // would hit primary key conflicts if the old rows were still there. IF EXISTS means a
        // table absent at this point does not make the upgrade throw.
        db.execSQL("DROP TABLE IF EXISTS province");
        // Without this drop, the plain CREATE TABLE area in onCreate would throw, because the
        // table would still exist. There is no foreign key between area and province, so the order
        // of the two drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS area");
        // Rebuilds all three tables and reruns initAddress inside the framework's upgrade
        // transaction. oldVersion and newVersion are not read, so any upgrade, by one step or
        // several, takes this same path, and any chatgroup rows stored before the upgrade are gone
        // afterwards.
        onCreate(db);
    }
}
