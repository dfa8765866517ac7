/*
 * Caches catalogue, cart and order data in local SQLite tables and rebuilds the model objects from
 * them. Nested data is flattened into comma-joined id strings: a category row keeps its book ids,
 * a book row keeps its review ids, and the order-detail and order rows keep their item ids. The
 * insert methods write the children first and return the id string that the parent row stores. The
 * read methods reverse this, either by passing a stored id string to an "in (...)" query or, for
 * order items, by matching the order number column. Each working method discards any exception it
 * meets, so failures show up only as empty, partial or null results.
 */
package com.obvelia.medical.obvelia.DatabaseOperations;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.model.AddToCart;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.obvelia.medical.obvelia.model.CartItemsEcomOrder;
import com.obvelia.medical.obvelia.model.MyOrdersEcom;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;
import com.obvelia.medical.obvelia.model.ReviewBook;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no state. Every method takes the SQLiteOpenHelper to use and passes that same helper on to
 * the methods it calls, so one instance can serve any database the caller hands it.
 */
public class DatabaseHandlerEcommerce {



    /**
     * Replaces the cached catalogue with the given categories. For each category, insertBook
     * writes its books first, and the id string it returns, such as "12,15", becomes the
     * category's book column. getAllBooksCategory later hands that column to getBooksArrayList. No
     * transaction is used, so an exception part way keeps the rows already written and skips the
     * remaining categories. Review rows are never cleared here.
     */
    public void insertBookCategory(ArrayList<BookCategory> bookCategories,SQLiteOpenHelper dbHelper) {
        try {

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // The tables are emptied only when the list has at least one entry, so an empty list
            // leaves the previous catalogue in place.
            if(bookCategories.size() > 0){
                Log.d("delete","delete");
                // Books are cleared together with categories because every category row lists book
                // ids. Clearing one table without the other would leave ids that no longer match
                // any row.
                db.execSQL("delete from book");
                db.execSQL("delete from booksCategoryTableName");
                Log.d("delete1","delete");
            }
            for (int i = 0; i < bookCategories.size(); i++) {
                ContentValues values = new ContentValues();
                Log.d("bookCategoryName",bookCategories.get(i).getBookCategory());
                values.put(Constant.booksCategoryTableNameKeys[0],bookCategories.get(i).getId());
                values.put(Constant.booksCategoryTableNameKeys[1],bookCategories.get(i).getBookCategory());
                // insertBook runs before this category row is inserted. It returns "" when the
                // category has no books or when its own work fails.
                values.put(Constant.booksCategoryTableNameKeys[2],insertBook(bookCategories.get(i).getBookArrayList(),dbHelper));
                values.put(Constant.booksCategoryTableNameKeys[3],bookCategories.get(i).getOrderShow());
                values.put(Constant.booksCategoryTableNameKeys[4],bookCategories.get(i).getCourseId());
                db.insert("booksCategoryTableName",null,values);
            }

        }catch (Exception e){

        }
    }

    /**
     * Loads one book by id, reading each field by column position in the order insertBook writes
     * them. Returns null when no row matches. Because book is assigned before the setters run, a
     * failure part way returns a partly filled object rather than null. For example, this happens
     * when a star count is text that Integer.parseInt cannot read.
     */
    public BookSearch getBook( String bookId, SQLiteOpenHelper dbHelper) {
        BookSearch book = null;
        try {
            String selectQuery = "SELECT  * FROM book where "+Constant.booksTableNameKeys[0]+" =?";

            Log.d("query1111", selectQuery);

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // The id is bound as an argument, so it is compared as text and needs no quoting.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{bookId});

            // The loop leaves book pointing at the last row read if more than one row matches.
            if (cursor.moveToFirst()) {
                do {
                    BookSearch search = new BookSearch();
                    book = search;
                    search.setBooks_id(cursor.getString(0));
                    search.setBooks_title(cursor.getString(1));
                    search.setBookUniqueId(cursor.getString(2));
                    search.setPrice(cursor.getString(3));
                    search.setDescription(cursor.getString(4));
                    search.setDiscount(cursor.getString(5));
                    search.setBook_cashback(cursor.getString(6));
                    search.setBookStock(cursor.getString(7));
                    search.setEdition(cursor.getString(8));
                    search.setIsbn10(cursor.getString(9));
                    search.setIsbn13(cursor.getString(10));
                    search.setPublishingDate(cursor.getString(11));
                    search.setBookDimensions(cursor.getString(12));
                    search.setNumberOfPages(cursor.getString(13));
                    search.setBookInCart(cursor.getString(14));
                    search.setPublisherName(cursor.getString(15));
                    search.setLanguage(cursor.getString(16));

                    search.setAuthor_description(cursor.getString(17));
                    search.setAuthor_designation(cursor.getString(18));
                    search.setAuthor_name(cursor.getString(19));
                    // Images are stored comma-joined, so "a.jpg,b.jpg" splits back into two
                    // entries. An empty stored string splits into a list holding one empty string.
                    String[] images = cursor.getString(20).split(",");
                    ArrayList<String> imageArrayList = new ArrayList<String>();
                    for (int k = 0 ; k < images.length ; k++){
                        imageArrayList.add(images[k]);
                    }
                    search.setImages(imageArrayList);
                    // The star, review-count, average and percentage columns are parsed from their
                    // text form. A value that is not a number throws, which the catch below
                    // swallows.
                    search.setStar1(Integer.parseInt(cursor.getString(21)));
                    search.setStar2(Integer.parseInt(cursor.getString(22)));
                    search.setStar3(Integer.parseInt(cursor.getString(23)));
                    search.setStar4(Integer.parseInt(cursor.getString(24)));
                    search.setStar5(Integer.parseInt(cursor.getString(25)));
                    search.setTotal_reviews(Integer.parseInt(cursor.getString(26)));
                    search.setAverage(Float.parseFloat(cursor.getString(27)));
                    search.setPercentage(Integer.parseInt(cursor.getString(28)));
                    search.setOrderShow(cursor.getInt(29));
                    // Column 30 holds the comma-joined review ids written by insertRateReview. An
                    // empty string gives an empty review list without running a query.
                    search.setReviewBooks(getRateReview(dbHelper,cursor.getString(30)));
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){

        }

        return book;
    }




    /**
     * Writes each book row and returns the book ids joined with commas, for example "4,9" for two
     * books. The caller stores that string, and getBooksArrayList later expands it. Reviews are
     * inserted before each book so the book row can carry their ids. INSERT OR REPLACE means a row
     * that conflicts on a unique key is replaced rather than rejected.
     */
    public String insertBook(ArrayList<BookSearch> bookSearchArrayList, SQLiteOpenHelper dbHelper){
        String book_ids = "";
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            for ( int i = 0 ; i < bookSearchArrayList.size(); i++) {
                ContentValues values = new ContentValues();
                String images = "";
                for ( int j = 0 ; j < bookSearchArrayList.get(i).getImages().size() ; j++){
                    // Each image name is followed by a comma, and the step below removes the last
                    // one.
                    images = images + bookSearchArrayList.get(i).getImages().get(j) + ",";
                }

                // This drops the trailing comma, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg". An
                // empty image list is stored as "".
                if(images.length() > 0){
                    images = images.substring(0,images.length() - 1);
                }

                // Returns "" when the book's review list is null or empty, which getRateReview
                // then reads as no reviews.
                String review_ids = insertRateReview(bookSearchArrayList.get(i).getReviewBooks(),dbHelper);

                // The 31 placeholders fill columns 0 through 30 of booksTableNameKeys. getBook and
                // getBooksArrayList read those columns back by index, so adding or moving a column
                // means changing every one of these places together. String.valueOf turns a null
                // text field into the string "null" rather than SQL NULL.
                db.execSQL("INSERT OR REPLACE INTO book("+Constant.booksTableNameKeys[0]+","+Constant.booksTableNameKeys[1]+", "+Constant.booksTableNameKeys[2]+"," +
                        Constant.booksTableNameKeys[3]+","+Constant.booksTableNameKeys[4]+","+
                        Constant.booksTableNameKeys[5]+","+Constant.booksTableNameKeys[6]+","+Constant.booksTableNameKeys[7]+","+
                        Constant.booksTableNameKeys[8]+","+Constant.booksTableNameKeys[9]+","+Constant.booksTableNameKeys[10]+","+
                        Constant.booksTableNameKeys[11]+","+Constant.booksTableNameKeys[12]+","+Constant.booksTableNameKeys[13]+","+
                        Constant.booksTableNameKeys[14]+","+Constant.booksTableNameKeys[15]+","+Constant.booksTableNameKeys[16]+","+
                        Constant.booksTableNameKeys[17]+","+Constant.booksTableNameKeys[18]+","+Constant.booksTableNameKeys[19]+","+
                        Constant.booksTableNameKeys[20]+","+Constant.booksTableNameKeys[21]+","+Constant.booksTableNameKeys[22]+","+
                        Constant.booksTableNameKeys[23]+","+Constant.booksTableNameKeys[24]+","+Constant.booksTableNameKeys[25]+","+
                        Constant.booksTableNameKeys[26]+","+Constant.booksTableNameKeys[27]+","+Constant.booksTableNameKeys[28]+","+
                        Constant.booksTableNameKeys[29]+","+Constant.booksTableNameKeys[30]+
                        ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        new Object[]{String.valueOf(bookSearchArrayList.get(i).getBooks_id()),String.valueOf(bookSearchArrayList.get(i).getBooks_title()),
                        String.valueOf(bookSearchArrayList.get(i).getBookUniqueId()),String.valueOf(bookSearchArrayList.get(i).getPrice()),String.valueOf(bookSearchArrayList.get(i).getDescription()),String.valueOf(bookSearchArrayList.get(i).getDiscount()),
                        String.valueOf(bookSearchArrayList.get(i).getBook_cashback()),String.valueOf(bookSearchArrayList.get(i).getBookStock()),String.valueOf(bookSearchArrayList.get(i).getEdition()),String.valueOf(bookSearchArrayList.get(i).getIsbn10()),String.valueOf(bookSearchArrayList.get(i).getIsbn13()),
                        String.valueOf(bookSearchArrayList.get(i).getPublishingDate()),String.valueOf(bookSearchArrayList.get(i).getBookDimensions()),String.valueOf(bookSearchArrayList.get(i).getNumberOfPages()),String.valueOf(bookSearchArrayList.get(i).getBookInCart()),
                        String.valueOf(bookSearchArrayList.get(i).getPublisherName()),String.valueOf(bookSearchArrayList.get(i).getLanguage()),String.valueOf(bookSearchArrayList.get(i).getAuthor_description()),String.valueOf(bookSearchArrayList.get(i).getAuthor_designation()),
                        String.valueOf(bookSearchArrayList.get(i).getAuthor_name()),images,bookSearchArrayList.get(i).getStar1(),bookSearchArrayList.get(i).getStar2(),bookSearchArrayList.get(i).getStar3(),
                        bookSearchArrayList.get(i).getStar4(),bookSearchArrayList.get(i).getStar5(),bookSearchArrayList.get(i).getTotal_reviews(),
                        String.valueOf(bookSearchArrayList.get(i).getAverage()),bookSearchArrayList.get(i).getPercentage(),bookSearchArrayList.get(i).getOrderShow(),review_ids});

                // Each id gets a trailing comma, so ids 4 and 9 build "4,9,", and the trim below
                // turns that into "4,9".
                book_ids = book_ids + bookSearchArrayList.get(i).getBooks_id() + ",";
            }

            // On an empty list this is substring(0, -1), which throws. The catch then leaves
            // book_ids as "".
            book_ids = book_ids.substring(0,book_ids.length() - 1);

        }catch (Exception e){

        }
        return book_ids;
    }


    /**
     * Writes each review with INSERT OR REPLACE and returns their ids joined with commas. A null
     * list or an empty one returns "". Example: reviews with ids 5 and 9 build "5,9,", and the
     * trim gives "5,9".
     */
    public String insertRateReview(ArrayList<ReviewBook> reviewBooks, SQLiteOpenHelper dbHelper){
        String review_ids = "";
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if(reviewBooks != null ) {

                for (int i = 0; i < reviewBooks.size(); i++) {
                    ContentValues values = new ContentValues();

                    review_ids = review_ids + reviewBooks.get(i).getId()+ ",";

                    db.execSQL("INSERT OR REPLACE INTO rateReviewEcom("+Constant.rateReviewEcomTableNameKeys[0] + "," + Constant.rateReviewEcomTableNameKeys[1] + "," +
                            Constant.rateReviewEcomTableNameKeys[2] + ") values (?,?,?)",
                            new Object[]{reviewBooks.get(i).getId(),
                            String.valueOf(reviewBooks.get(i).getMessage()),
                            reviewBooks.get(i).getRating()});
                }
                // The contains check stops an empty string from reaching substring with a negative
                // end index.
                if(review_ids.contains(",")){
                    review_ids = review_ids.substring(0, review_ids.length() - 1);
                }
            }

        }catch (Exception e){

        }
        return review_ids;
    }


    /**
     * Returns the categories of one course, ordered by the display-order column ascending. Each
     * category's books are rebuilt from its stored book id string. course_id is an int, so
     * concatenating it into the SQL text adds only digits. Categories already added are kept if a
     * later row fails.
     */
    public ArrayList<BookCategory> getAllBooksCategory(SQLiteOpenHelper dbHelper,int course_id) {
        ArrayList<BookCategory> bookCategories = new ArrayList<BookCategory>();
        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM booksCategoryTableName where "+Constant.booksCategoryTableNameKeys[4]+" = "+course_id+" ORDER BY "+Constant.booksCategoryTableNameKeys[3]+" ASC , null";

            SQLiteDatabase db = dbHelper.getReadableDatabase();

            // No arguments are bound because the only value in the query is the concatenated int.
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list


            if (cursor.moveToFirst()) {
                do {
                    BookCategory bookCategory = new BookCategory();
                    bookCategory.setId(cursor.getString(0));
                    // Prefixing "" turns a null name into the text "null" rather than a null
                    // reference.
                    bookCategory.setBookCategory(""+cursor.getString(1));
                    // Column 2 holds the id string that insertBook returned for this category.
                    // getBooksArrayList keeps the order of those ids. Column 4, the course id, is
                    // not read back into the object.
                    bookCategory.setBookArrayList(getBooksArrayList(dbHelper,cursor.getString(2)));
                    bookCategory.setOrderShow(cursor.getInt(3));
                    bookCategories.add(bookCategory);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){

        }

        return bookCategories;
    }

    /**
     * Loads the reviews whose id appears in a comma-joined string such as "5,9", ordered by id
     * ascending. The string is placed into the SQL text as written, so it must already be a valid
     * comma-separated list of literals. An empty string skips the query and returns an empty list.
     * A null string throws on equals, which also yields an empty list through the catch.
     */
    public ArrayList<ReviewBook> getRateReview( SQLiteOpenHelper dbHelper, String ids) {
        ArrayList<ReviewBook> reviewBooks = new ArrayList<ReviewBook>();
        try {
            if (!ids.equals("")) {
                // Select All Query
                String selectQuery = "SELECT  * FROM rateReviewEcom where " + Constant.rateReviewEcomTableNameKeys[0] + " in (" + ids + ") ORDER BY " + Constant.rateReviewEcomTableNameKeys[0] + " ASC , null";

                Log.d("query1111", selectQuery);

                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, null);

                int count = 0;
                // looping through all rows and adding to list
                Log.d("count is", count + "");

                if (cursor.moveToFirst()) {
                    do {
                        ReviewBook reviewBook = new ReviewBook();
                        reviewBook.setId(cursor.getInt(0));
                        reviewBook.setMessage(cursor.getString(1));
                        reviewBook.setRating(cursor.getInt(2));
                        reviewBooks.add(reviewBook);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

        }catch (Exception e){

        }
        return reviewBooks;
    }
    /**
     * Loads the books listed in a comma-joined id string and returns them in the order of that
     * string. Each row is parsed with the same column layout as getBook and placed in a map keyed
     * by its id text. The loop at the end then looks up each requested id, so "7,3" gives book 7
     * then book 3. An id with no row adds null, and a repeated id adds the same object twice. If
     * any row fails to parse, that loop is skipped and an empty list is returned.
     */
    public ArrayList<BookSearch> getBooksArrayList( SQLiteOpenHelper dbHelper, String ids) {
        ArrayList<BookSearch> books = new ArrayList<BookSearch>();
        try {
            HashMap<String,BookSearch> hashMap = new HashMap<>();
            // The ids are split here so the requested order is still known after the query, which
            // has no ORDER BY.
            String[] eachIds = ids.split(",");
            // Select All Query
            String selectQuery = "SELECT  * FROM book where "+Constant.booksTableNameKeys[0]+" in (" + ids + ") ";


            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list


            if (cursor.moveToFirst()) {
                do {
                    BookSearch search = new BookSearch();
                    search.setBooks_id(cursor.getString(0));
                    search.setBooks_title(cursor.getString(1));
                    search.setBookUniqueId(cursor.getString(2));
                    search.setPrice(cursor.getString(3));
                    search.setDescription(cursor.getString(4));
                    search.setDiscount(cursor.getString(5));
                    search.setBook_cashback(cursor.getString(6));
                    search.setBookStock(cursor.getString(7));
                    search.setEdition(cursor.getString(8));
                    search.setIsbn10(cursor.getString(9));
                    search.setIsbn13(cursor.getString(10));
                    search.setPublishingDate(cursor.getString(11));
                    search.setBookDimensions(cursor.getString(12));
                    search.setNumberOfPages(cursor.getString(13));
                    search.setBookInCart(cursor.getString(14));
                    search.setPublisherName(cursor.getString(15));
                    search.setLanguage(cursor.getString(16));

                    search.setAuthor_description(cursor.getString(17));
                    search.setAuthor_designation(cursor.getString(18));
                    search.setAuthor_name(cursor.getString(19));
                    String[] images = cursor.getString(20).split(",");
                    ArrayList<String> imageArrayList = new ArrayList<String>();
                    for (int k = 0 ; k < images.length ; k++){
                        imageArrayList.add(images[k]);
                    }
                    search.setImages(imageArrayList);
                    search.setStar1(Integer.parseInt(cursor.getString(21)));
                    search.setStar2(Integer.parseInt(cursor.getString(22)));
                    search.setStar3(Integer.parseInt(cursor.getString(23)));
                    search.setStar4(Integer.parseInt(cursor.getString(24)));
                    search.setStar5(Integer.parseInt(cursor.getString(25)));
                    search.setTotal_reviews(Integer.parseInt(cursor.getString(26)));
                    search.setAverage(Float.parseFloat(cursor.getString(27)));
                    search.setPercentage(Integer.parseInt(cursor.getString(28)));
                    search.setOrderShow(cursor.getInt(29));
                    search.setReviewBooks(getRateReview(dbHelper,cursor.getString(30)));
                    // The key is the id text from column 0. It must equal a piece of ids exactly
                    // for the lookup below to find it.
                    hashMap.put(search.getBooks_id(),search);
                } while (cursor.moveToNext());
            }
            cursor.close();

            // keep the order of the requested ids
            for ( int  i = 0 ; i < eachIds.length ; i++ ){
                // HashMap.get returns null for an id that had no row, so the list can hold null
                // entries.
                books.add(hashMap.get(eachIds[i]));
            }

        }catch (Exception e){

        }
        return books;
    }




    /**
     * Inserts each cart line and returns the cart ids joined with commas, which
     * insertOrderAddToCartDetail stores with the order detail. This uses plain insert, which in
     * the Android API reports a failed row by returning -1 rather than throwing. A rejected line
     * is therefore skipped, but its id still appears in the result because the id is appended
     * before the insert. An empty list writes nothing, throws at the final trim and returns "".
     */
    public String insertALLAddToCart(SQLiteOpenHelper dbHelper,ArrayList<AddToCart> carts) {
        String final_ids = "";
        try {

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            for(int i = 0 ; i < carts.size() ; i++){
                ContentValues values = new ContentValues();

                final_ids = final_ids +  carts.get(i).getId() + ",";

                values.put(Constant.addToCartBookKeys[0], carts.get(i).getId());
                values.put(Constant.addToCartBookKeys[1], carts.get(i).getBook_id());
                values.put(Constant.addToCartBookKeys[2], carts.get(i).getUser_id());
                values.put(Constant.addToCartBookKeys[3], carts.get(i).getPay_amount());
                values.put(Constant.addToCartBookKeys[4], carts.get(i).getBook_quantity());
                values.put(Constant.addToCartBookKeys[5], carts.get(i).getDiscount());
                values.put(Constant.addToCartBookKeys[6], carts.get(i).getUseCashBack());
                values.put(Constant.addToCartBookKeys[7], carts.get(i).getBookCashBack());
                values.put(Constant.addToCartBookKeys[8], carts.get(i).getDate());
                values.put(Constant.addToCartBookKeys[9], carts.get(i).getStatus());
                values.put(Constant.addToCartBookKeys[10], carts.get(i).getBookOrderId());
                values.put(Constant.addToCartBookKeys[11], carts.get(i).getBookTitle());
                values.put(Constant.addToCartBookKeys[12], carts.get(i).getBookPrice());
                values.put(Constant.addToCartBookKeys[13], carts.get(i).getBookStock());
                values.put(Constant.addToCartBookKeys[14], carts.get(i).getOrderMaxBooks());
                values.put(Constant.addToCartBookKeys[15], carts.get(i).getLanguage());

                // Index 16 is filled further down with the joined image string, after indexes 17
                // to 20.
                values.put(Constant.addToCartBookKeys[17], carts.get(i).getBookUniqueId());
                values.put(Constant.addToCartBookKeys[18], carts.get(i).getAuthor_description());
                values.put(Constant.addToCartBookKeys[19], carts.get(i).getAuthor_designation());
                values.put(Constant.addToCartBookKeys[20], carts.get(i).getAuthor_name());
                ArrayList<String> strings = carts.get(i).getImages();
                String allImagesString = "";
                for(int k = 0 ; k < strings.size() ; k++ ){
                    allImagesString = allImagesString + strings.get(k) + ",";
                }

                // substring(0, length) returns the whole string, so the trailing comma stays.
                // Images a.jpg and b.jpg are stored as "a.jpg,b.jpg,", and the split in
                // getAllAddToCart drops the empty last piece to give back the two names.
                allImagesString = allImagesString.substring(0,allImagesString.length());
                values.put(Constant.addToCartBookKeys[16], allImagesString);

                db.insert(Constant.addToCartBookTable,null,values);
            }

            // Removes the last comma from the id list, so cart ids 3 and 8 give "3,8". With no
            // carts this throws and "" is returned.
            final_ids = final_ids.substring(0,final_ids.length()-1);


        }catch (Exception e){

        }
        return final_ids;
    }

    /**
     * Rebuilds every cached cart line, reading columns by index in the layout insertALLAddToCart
     * writes. The query has no ORDER BY, so lines come back in whatever order SQLite returns.
     * Lines read before a failure are kept. An empty table gives an empty list.
     */
    public ArrayList<AddToCart> getAllAddToCart(SQLiteOpenHelper dbHelper) {
        ArrayList<AddToCart> carts = new ArrayList<AddToCart>();
        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + Constant.addToCartBookTable;

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list

            if (cursor.moveToFirst()) {
                do {
                    AddToCart cart = new AddToCart();
                    cart.setId(cursor.getString(0));
                    cart.setBook_id(cursor.getString(1));
                    // The numeric fields are read with getInt, so a stored value SQLite cannot
                    // treat as a number comes back as 0 rather than throwing.
                    cart.setUser_id(cursor.getInt(2));
                    cart.setPay_amount(cursor.getString(3));
                    cart.setBook_quantity(cursor.getInt(4));
                    cart.setDiscount(cursor.getInt(5));
                    cart.setUseCashBack(cursor.getInt(6));
                    cart.setBookCashBack(cursor.getInt(7));
                    cart.setDate(cursor.getString(8));
                    cart.setStatus(cursor.getInt(9));
                    cart.setBookOrderId(cursor.getString(10));
                    cart.setBookTitle(cursor.getString(11));
                    cart.setBookPrice(cursor.getString(12));
                    cart.setBookStock(cursor.getInt(13));
                    cart.setOrderMaxBooks(cursor.getInt(14));
                    cart.setLanguage(cursor.getString(15));
                    cart.setBookUniqueId(cursor.getString(17));
                    cart.setAuthor_description(cursor.getString(18));
                    cart.setAuthor_designation(cursor.getString(19));
                    cart.setAuthor_name(cursor.getString(20));
                    // Column 16 is read after columns 17 to 20, to match where the images were
                    // placed. A stored "a.jpg,b.jpg," gives two entries, and "" gives one empty
                    // entry.
                    String[] images = cursor.getString(16).split(",");
                    ArrayList<String> imageArrayList = new ArrayList<String>();
                    for (int k = 0 ; k < images.length ; k++ ){
                        imageArrayList.add(images[k]);
                    }
                    cart.setImages(imageArrayList);
                    carts.add(cart);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){

        }

        return carts;
    }


    /**
     * Takes a book id, not a cart id. It marks that book's in-cart column as 'no', then deletes
     * every cart line whose book column equals the id.
     */
    public void removeFromCart( String id ,SQLiteOpenHelper dbHelper ){
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String sql = "Update book set " + Constant.booksTableNameKeys[14] + " ='no' where "+Constant.booksTableNameKeys[0]+" = ?";

            String delete = "delete from " + Constant.addToCartBookTable + " where " + Constant.addToCartBookKeys[1] + " =?";
            db.execSQL(sql, new Object[]{id});

            // Both statements share one try block, so if the update throws, the delete does not
            // run.
            db.execSQL(delete, new Object[]{id});

        }catch (Exception e){

        }
    }

    /**
     * Replaces the cached checkout summary, and does nothing when dbHelper is null. The detail
     * table and the cart table are both emptied first, so only the newest summary and its cart
     * lines remain. The cart lines are then written by insertALLAddToCart, and their id string is
     * stored in column 7. No transaction is used, so a failure after the deletes leaves the tables
     * empty or partly written.
     */
    public void insertOrderAddToCartDetail( OrderDetailEcommerce add, SQLiteOpenHelper dbHelper){
        if(dbHelper != null) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                Log.d("delete", "delete");
                db.execSQL("delete from " + Constant.orderDetailAddToCartEcommerceTable);
                db.execSQL("delete from " + Constant.addToCartBookTable);

                Log.d("delete1", "delete");

                Log.d("insertion", "insertion");
                ContentValues values = new ContentValues();
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[0], add.getTotalOrderPayment());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[1], add.getDeliveryCharges());

                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[2], add.getMaxAmountDeliveryCharges());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[3], add.getUsedPrepCash());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[4], add.getIssuedPrepCash());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[5], add.getDeliveryMessage());
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[6], add.getNewPrepCashMessage());
                // insertALLAddToCart runs while the values are being built, so the cart rows exist
                // before the detail row that lists them.
                values.put(Constant.orderDetailAddToCartEcommerceTableKeys[7], insertALLAddToCart(dbHelper,add.getAddToCarts()));


                db.insert(Constant.orderDetailAddToCartEcommerceTable, null, values);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Reads only the first detail row. Returns null when the table is empty or when the read fails
     * before the object is created. The cart lines come from getAllAddToCart, which reads the
     * whole cart table rather than the ids in column 7. These give the same lines because
     * insertOrderAddToCartDetail clears both tables together.
     */
    public OrderDetailEcommerce getOrderAddToCartDetail( SQLiteOpenHelper dbHelper) {
        OrderDetailEcommerce orderDetailEcommerce = null;
        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + Constant.orderDetailAddToCartEcommerceTable;

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Only the first row is used. Once created, the object is returned even if a later
            // getter throws.
            if (cursor.moveToFirst()) {
                orderDetailEcommerce = new OrderDetailEcommerce();
                orderDetailEcommerce.setTotalOrderPayment(cursor.getInt(0));
                orderDetailEcommerce.setDeliveryCharges(cursor.getInt(1));
                orderDetailEcommerce.setMaxAmountDeliveryCharges(cursor.getInt(2));
                orderDetailEcommerce.setUsedPrepCash(cursor.getInt(3));
                orderDetailEcommerce.setIssuedPrepCash(cursor.getInt(4));
                orderDetailEcommerce.setDeliveryMessage(cursor.getString(5));
                orderDetailEcommerce.setNewPrepCashMessage(cursor.getString(6));
                orderDetailEcommerce.setAddToCarts(getAllAddToCart(dbHelper));

            }
            cursor.close();
        }catch (Exception e){

        }

        return orderDetailEcommerce;
    }





    /**
     * Replaces the cached order history. The item and order tables are both emptied first, even
     * when the list is empty, so an empty list clears the history. For each order,
     * insertMyOrderCartItems writes its items tagged with the order number, and the returned item
     * id string goes into column 5. A failure stops the remaining orders and keeps those already
     * written.
     */
    public void insertMyOrders(ArrayList<MyOrdersEcom> myOrdersEcomArrayList, SQLiteOpenHelper dbHelper){
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Log.d("delete","delete");
            db.execSQL("delete from "+ Constant.cartItemsEcomTable);
            db.execSQL("delete from "+Constant.myOrdersEcom);
            Log.d("delete1","delete");

            Log.d("insertion","insertion");
            for(int i = 0 ; i < myOrdersEcomArrayList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(Constant.myOrdersEcomKeys[0],myOrdersEcomArrayList.get(i).getOrderNumber());
                values.put(Constant.myOrdersEcomKeys[1],myOrdersEcomArrayList.get(i).getDate());
                values.put(Constant.myOrdersEcomKeys[2],myOrdersEcomArrayList.get(i).getTrackingID());
                values.put(Constant.myOrdersEcomKeys[3],myOrdersEcomArrayList.get(i).getTotalPayment());
                values.put(Constant.myOrdersEcomKeys[4],myOrdersEcomArrayList.get(i).getDeliveryString());
                // The order number passed here is what getCartItemsEcom later matches on to find
                // these items.
                values.put(Constant.myOrdersEcomKeys[5],insertMyOrderCartItems(dbHelper, myOrdersEcomArrayList.get(i).getCartItemsEcomOrders(),myOrdersEcomArrayList.get(i).getOrderNumber()));

                db.insert(Constant.myOrdersEcom,null,values);
            }
        }catch (Exception e){

        }
    }
    /**
     * Rebuilds each order from its row, then loads its items by matching the order number in the
     * item table's column 9, not by reading the id string in column 5. An order with no matching
     * items gets an empty list. Orders read before a failure are kept.
     */
    public ArrayList<MyOrdersEcom> getMyOrder( SQLiteOpenHelper dbHelper) {
        ArrayList<MyOrdersEcom> myOrders = new ArrayList<MyOrdersEcom>();
        try {
            // Select All Query
            String selectQuery = "SELECT  * FROM " + Constant.myOrdersEcom;


            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list


            if (cursor.moveToFirst()) {
                do {
                    MyOrdersEcom myOrdersEcom = new MyOrdersEcom();

                    myOrdersEcom.setOrderNumber(cursor.getString(0));
                    myOrdersEcom.setDate(cursor.getString(1));
                    myOrdersEcom.setTrackingID(cursor.getString(2));
                    myOrdersEcom.setTotalPayment(cursor.getString(3));
                    myOrdersEcom.setDeliveryString(cursor.getString(4));
                    myOrdersEcom.setCartItemsEcomOrders(getCartItemsEcom(dbHelper,myOrdersEcom.getOrderNumber()));
                    myOrders.add(myOrdersEcom);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){

        }
        return myOrders;
    }


    /**
     * Deletes only the order row with this order number. Its item rows stay in the item table, but
     * getMyOrder starts from order rows, so those items are no longer returned. The next
     * insertMyOrders call clears them along with the rest.
     */
    public void cancelOrder( String order_id, SQLiteOpenHelper dbHelper) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String delete = "delete from " + Constant.myOrdersEcom + " where " + Constant.myOrdersEcomKeys[0] + " =?";
            db.execSQL(delete, new Object[]{order_id});
        } catch (Exception e) {

        }
    }


    /**
     * Returns the items whose order column equals order_id, which is passed as a bound argument.
     * Column 6, the delivery status, is not read back. Items read before a failure are kept.
     */
    public ArrayList<CartItemsEcomOrder> getCartItemsEcom( SQLiteOpenHelper dbHelper, String order_id) {
        ArrayList<CartItemsEcomOrder> cartItemsEcomOrders = new ArrayList<CartItemsEcomOrder>();
        try {
            String selectQuery = "SELECT  * FROM " + Constant.cartItemsEcomTable + " where "+Constant.cartItemEcomTableKeys[9]+" = ?";

            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{order_id});

            // looping through all rows and adding to list


            if (cursor.moveToFirst()) {
                do {
                    CartItemsEcomOrder cartItemsEcomOrder = new CartItemsEcomOrder();

                    cartItemsEcomOrder.setId(cursor.getInt(0));
                    cartItemsEcomOrder.setBookId(cursor.getInt(1));
                    cartItemsEcomOrder.setUserId(cursor.getInt(2));
                    cartItemsEcomOrder.setPayAmount(cursor.getInt(3));
                    cartItemsEcomOrder.setBookQuantity(cursor.getInt(4));
                    cartItemsEcomOrder.setDiscount(cursor.getInt(5));

                    cartItemsEcomOrder.setBookTitle(cursor.getString(7));
                    // Column 8 holds the images joined with a trailing comma, such as
                    // "a.jpg,b.jpg,", which splits into two entries. An item stored with "" comes
                    // back with one empty entry.
                    String[] string = cursor.getString(8).split(",");
                    ArrayList<String> strings = new ArrayList<String>();
                    for ( int i = 0 ; i < string.length ; i++){
                        strings.add(string[i]);
                    }
                    cartItemsEcomOrder.setImages(strings);
                    cartItemsEcomOrders.add(cartItemsEcomOrder);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){

        }
        return cartItemsEcomOrders;
    }



    /**
     * Returns the item ids joined with commas. An empty list makes the final trim throw, and the
     * method returns "". An item with no images is stored with an empty image string.
     */
    public String insertMyOrderCartItems(SQLiteOpenHelper dbHelper, ArrayList<CartItemsEcomOrder> cartItemsEcomOrders,String orderId) {
        String final_ids = "";
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Log.d("insertion","insertion");

            for(int i = 0 ; i < cartItemsEcomOrders.size(); i++){
                ContentValues values = new ContentValues();

                // The id is appended before the insert, so it is listed even if that row is
                // rejected.
                final_ids = final_ids +  cartItemsEcomOrders.get(i).getId() + ",";

                values.put(Constant.cartItemEcomTableKeys[0],cartItemsEcomOrders.get(i).getId());
                values.put(Constant.cartItemEcomTableKeys[1],cartItemsEcomOrders.get(i).getBookId());
                values.put(Constant.cartItemEcomTableKeys[2],cartItemsEcomOrders.get(i).getUserId());
                values.put(Constant.cartItemEcomTableKeys[3],cartItemsEcomOrders.get(i).getPayAmount());
                values.put(Constant.cartItemEcomTableKeys[4],cartItemsEcomOrders.get(i).getBookQuantity());
                values.put(Constant.cartItemEcomTableKeys[5],cartItemsEcomOrders.get(i).getDiscount());
                values.put(Constant.cartItemEcomTableKeys[6],cartItemsEcomOrders.get(i).getDeliveryStatus());

                values.put(Constant.cartItemEcomTableKeys[7],cartItemsEcomOrders.get(i).getBookTitle());
                // The later put on the same key replaces this value, so column 8 ends up holding
                // the full joined image string.
                values.put(Constant.cartItemEcomTableKeys[8],cartItemsEcomOrders.get(i).getImages().isEmpty() ? "" : cartItemsEcomOrders.get(i).getImages().get(0));
                // Tags each item with its order, which is how getCartItemsEcom finds it again.
                values.put(Constant.cartItemEcomTableKeys[9],orderId);

                ArrayList<String> strings = cartItemsEcomOrders.get(i).getImages();
                String allImagesString = "";
                for(int k = 0 ; k < strings.size() ; k++ ){
                    allImagesString = allImagesString + strings.get(k) + ",";
                }

                // The trailing comma stays, so images "a.jpg" and "b.jpg" are stored as
                // "a.jpg,b.jpg,".
                allImagesString = allImagesString.substring(0,allImagesString.length());
                values.put(Constant.cartItemEcomTableKeys[8],allImagesString);



                db.insert(Constant.cartItemsEcomTable,null,values);
            }

            // Item ids 21 and 22 build "21,22," and leave here as "21,22".
            final_ids = final_ids.substring(0,final_ids.length()-1);


        }catch (Exception e){

        }
        return final_ids;
    }


    /**
     * Writes one book with the same column layout as insertBook and replaces any conflicting row.
     * Its reviews are written first. An empty image list is stored as "".
     */
    public void updateBook( SQLiteOpenHelper dbHelper, BookSearch bookSearch) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            String images = "";
            for ( int j = 0 ; j < bookSearch.getImages().size() ; j++){
                images = images + bookSearch.getImages().get(j) + ",";
            }

            if(images.length() > 0){
                images = images.substring(0, images.length() - 1);
            }

            // Reviews are written before the book so their ids can go into column 30. A null or
            // empty review list stores "".
            String review_ids = insertRateReview(bookSearch.getReviewBooks(),dbHelper);


                    // Binds the same 31 columns in the same order as insertBook. Here the average
                    // is bound as getAverage returns it rather than through String.valueOf.
                    // Category rows are not touched, so the book stays listed in its categories
                    // only while its id is unchanged.
                    db.execSQL("INSERT OR REPLACE INTO book("+Constant.booksTableNameKeys[0]+","+Constant.booksTableNameKeys[1]+", "+Constant.booksTableNameKeys[2]+"," +
                            Constant.booksTableNameKeys[3]+","+Constant.booksTableNameKeys[4]+","+
                            Constant.booksTableNameKeys[5]+","+Constant.booksTableNameKeys[6]+","+Constant.booksTableNameKeys[7]+","+
                            Constant.booksTableNameKeys[8]+","+Constant.booksTableNameKeys[9]+","+Constant.booksTableNameKeys[10]+","+
                            Constant.booksTableNameKeys[11]+","+Constant.booksTableNameKeys[12]+","+Constant.booksTableNameKeys[13]+","+
                            Constant.booksTableNameKeys[14]+","+Constant.booksTableNameKeys[15]+","+Constant.booksTableNameKeys[16]+","+
                            Constant.booksTableNameKeys[17]+","+Constant.booksTableNameKeys[18]+","+Constant.booksTableNameKeys[19]+","+
                            Constant.booksTableNameKeys[20]+","+Constant.booksTableNameKeys[21]+","+Constant.booksTableNameKeys[22]+","+
                            Constant.booksTableNameKeys[23]+","+Constant.booksTableNameKeys[24]+","+Constant.booksTableNameKeys[25]+","+
                            Constant.booksTableNameKeys[26]+","+Constant.booksTableNameKeys[27]+","+Constant.booksTableNameKeys[28]+","+
                            Constant.booksTableNameKeys[29]+","+Constant.booksTableNameKeys[30]+
                            ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[]{String.valueOf(bookSearch.getBooks_id()),String.valueOf(bookSearch.getBooks_title()),
                            String.valueOf(bookSearch.getBookUniqueId()),String.valueOf(bookSearch.getPrice()),String.valueOf(bookSearch.getDescription()),String.valueOf(bookSearch.getDiscount()),
                            String.valueOf(bookSearch.getBook_cashback()),String.valueOf(bookSearch.getBookStock()),String.valueOf(bookSearch.getEdition()),String.valueOf(bookSearch.getIsbn10()),String.valueOf(bookSearch.getIsbn13()),
                            String.valueOf(bookSearch.getPublishingDate()),String.valueOf(bookSearch.getBookDimensions()),String.valueOf(bookSearch.getNumberOfPages()),String.valueOf(bookSearch.getBookInCart()),
                            String.valueOf(bookSearch.getPublisherName()),String.valueOf(bookSearch.getLanguage()),String.valueOf(bookSearch.getAuthor_description()),String.valueOf(bookSearch.getAuthor_designation()),
                            String.valueOf(bookSearch.getAuthor_name()),images,bookSearch.getStar1(),bookSearch.getStar2(),bookSearch.getStar3(),
                            bookSearch.getStar4(),bookSearch.getStar5(),bookSearch.getTotal_reviews(),
                            bookSearch.getAverage(),bookSearch.getPercentage(),bookSearch.getOrderShow(),review_ids});


        }catch (Exception e){

        }
    }


    public void updateBookRating(){

    }





}
