/*
 * Parses a JSON response into a top-level object holding a success flag, a message, one car-info
 * record, a list of picture/alt/link entries and a list of plate entries, and lets each of these
 * travel between Android components as a Parcel. Every class here pairs Gson factory methods, for
 * one object or a JSON array, with a Parcelable implementation whose writeToParcel order must
 * match its Parcel constructor's read order field for field. The nested beans are parcelled
 * separately: carInfo as a nested Parcelable, and the two lists through writeList/readList with
 * each bean's class loader.
 */
package com.valtanex.hyundai.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class bannerModel implements Parcelable
{

    /**
     * Gson leaves this false when the key is missing, since it only overwrites fields present in
     * the JSON.
     */
    @SerializedName("result")
    private boolean result;
    /**
     * A single object, not a list; it stays null after parsing if "car_info" is absent or JSON
     * null.
     */
    @SerializedName("car_info")
    private CarInfoBean carInfo;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<DataBean> data;
    @SerializedName("cars")
    private List<CarBean> cars;

    /**
     * Builds a new Gson per call; a null or empty input string returns null rather than throwing,
     * while malformed JSON throws JsonSyntaxException.
     */
    public static bannerModel objectFromData(String str) {

        return new Gson().fromJson(str, bannerModel.class);
    }

    public static List<bannerModel> arraybannerModelFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic argument ArrayList<bannerModel> at
        // runtime; a plain ArrayList.class would make Gson fill the list with LinkedTreeMap
        // objects instead of bannerModel instances.
        Type listType = new TypeToken<ArrayList<bannerModel>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<CarBean> getCars() {
        return cars;
    }

    public void setCars(List<CarBean> cars) {
        this.cars = cars;
    }

    /**
     * Car summary record whose values all arrive as strings, including dates, mileage and point
     * counts, so no number or date parsing happens here.
     */
    public static class CarInfoBean implements Parcelable {

        @SerializedName("pic")
        private String pic;
        @SerializedName("name")
        private String name;
        @SerializedName("last_date")
        private String lastDate;
        @SerializedName("mile")
        private String mile;
        @SerializedName("next_date")
        private String nextDate;
        @SerializedName("PrStatus")
        private String prStatus;
        @SerializedName("BodyInsuExpireDate")
        private String bodyInsuExpireDate;
        @SerializedName("InspectDate")
        private String inspectDate;
        @SerializedName("BuyCarPoints")
        private String buyCarPoints;
        @SerializedName("CouponPoints")
        private String couponPoints;
        @SerializedName("RepairPoints")
        private String repairPoints;
        @SerializedName("OilQty")
        private String oilQty;
        @SerializedName("HyPoints")
        private String hyPoints;

        /**
         * Same Gson pattern as the outer class, for parsing a car-info object on its own.
         */
        public static CarInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, CarInfoBean.class);
        }

        public static List<CarInfoBean> arrayCarInfoBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CarInfoBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLastDate() {
            return lastDate;
        }

        public void setLastDate(String lastDate) {
            this.lastDate = lastDate;
        }

        public String getMile() {
            return mile;
        }

        public void setMile(String mile) {
            this.mile = mile;
        }

        public String getNextDate() {
            return nextDate;
        }

        public void setNextDate(String nextDate) {
            this.nextDate = nextDate;
        }

        public String getPrStatus() {
            return prStatus;
        }

        public void setPrStatus(String prStatus) {
            this.prStatus = prStatus;
        }

        public String getBodyInsuExpireDate() {
            return bodyInsuExpireDate;
        }

        public void setBodyInsuExpireDate(String bodyInsuExpireDate) {
            this.bodyInsuExpireDate = bodyInsuExpireDate;
        }

        public String getInspectDate() {
            return inspectDate;
        }

        public void setInspectDate(String inspectDate) {
            this.inspectDate = inspectDate;
        }

        public String getBuyCarPoints() {
            return buyCarPoints;
        }

        public void setBuyCarPoints(String buyCarPoints) {
            this.buyCarPoints = buyCarPoints;
        }

        public String getCouponPoints() {
            return couponPoints;
        }

        public void setCouponPoints(String couponPoints) {
            this.couponPoints = couponPoints;
        }

        public String getRepairPoints() {
            return repairPoints;
        }

        public void setRepairPoints(String repairPoints) {
            this.repairPoints = repairPoints;
        }

        public String getOilQty() {
            return oilQty;
        }

        public void setOilQty(String oilQty) {
            this.oilQty = oilQty;
        }

        public String getHyPoints() {
            return hyPoints;
        }

        public void setHyPoints(String hyPoints) {
            this.hyPoints = hyPoints;
        }

        /**
         * Zero signals that no file descriptors are among the parcelled fields.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 13 strings in a fixed order; the Parcel constructor below reads them back by
         * position, so adding, removing or reordering a field must be done in both places or
         * values shift into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pic);
            dest.writeString(this.name);
            dest.writeString(this.lastDate);
            dest.writeString(this.mile);
            dest.writeString(this.nextDate);
            dest.writeString(this.prStatus);
            dest.writeString(this.bodyInsuExpireDate);
            dest.writeString(this.inspectDate);
            dest.writeString(this.buyCarPoints);
            dest.writeString(this.couponPoints);
            dest.writeString(this.repairPoints);
            dest.writeString(this.oilQty);
            dest.writeString(this.hyPoints);
        }

        /**
         * Public no-argument constructor, which Gson uses to create instances before setting
         * fields.
         */
        public CarInfoBean() {
        }

        /**
         * Read order mirrors writeToParcel exactly; writeString/readString preserve null, so
         * fields absent from the JSON stay null after a round trip.
         */
        protected CarInfoBean(Parcel in) {
            this.pic = in.readString();
            this.name = in.readString();
            this.lastDate = in.readString();
            this.mile = in.readString();
            this.nextDate = in.readString();
            this.prStatus = in.readString();
            this.bodyInsuExpireDate = in.readString();
            this.inspectDate = in.readString();
            this.buyCarPoints = in.readString();
            this.couponPoints = in.readString();
            this.repairPoints = in.readString();
            this.oilQty = in.readString();
            this.hyPoints = in.readString();
        }

        /**
         * Android looks up this static field by the name CREATOR when unparcelling; removing or
         * renaming it breaks the readParcelable call that restores carInfo.
         */
        public static final Creator<CarInfoBean> CREATOR = new Creator<CarInfoBean>() {
            @Override
            public CarInfoBean createFromParcel(Parcel source) {
                return new CarInfoBean(source);
            }

            @Override
            public CarInfoBean[] newArray(int size) {
                // Returns an array of nulls of the requested length, as the Creator contract
                // expects for typed arrays.
                return new CarInfoBean[size];
            }
        };
    }

    /**
     * Picture entry that is both Parcelable and Serializable; the outer model parcels it through
     * writeList.
     */
    public static class DataBean implements Parcelable, Serializable {

        @SerializedName("pic")
        private String pic;
        @SerializedName("alt")
        private String alt;
        @SerializedName("link")
        private String link;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DataBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getAlt() {
            return alt;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Three strings in pic, alt, link order; the Parcel constructor must read them in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pic);
            dest.writeString(this.alt);
            dest.writeString(this.link);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.pic = in.readString();
            this.alt = in.readString();
            this.link = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    /**
     * Holds only the "cPlateNo" string from each element of the "cars" array.
     */
    public static class CarBean implements Parcelable {

        @SerializedName("cPlateNo")
        private String cPlateNo;

        public static CarBean objectFromData(String str) {

            return new Gson().fromJson(str, CarBean.class);
        }

        public static List<CarBean> arrayCarBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<CarBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * The accessor names capitalise the C; Gson binds by the field and its annotation, not by
         * these method names.
         */
        public String getCPlateNo() {
            return cPlateNo;
        }

        public void setCPlateNo(String cPlateNo) {
            this.cPlateNo = cPlateNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.cPlateNo);
        }

        public CarBean() {
        }

        protected CarBean(Parcel in) {
            this.cPlateNo = in.readString();
        }

        public static final Creator<CarBean> CREATOR = new Creator<CarBean>() {
            @Override
            public CarBean createFromParcel(Parcel source) {
                return new CarBean(source);
            }

            @Override
            public CarBean[] newArray(int size) {
                return new CarBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the contract with the Parcel constructor: byte, Parcelable, string,
     * list, list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.result ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name ahead of the data, so reading needs a class
        // loader able to find CarInfoBean; a null carInfo is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.carInfo, flags);
        dest.writeString(this.msg);
        // writeList writes each element with its own type tag, which works here because DataBean
        // and CarBean are both Parcelable.
        dest.writeList(this.data);
        dest.writeList(this.cars);
    }

    public bannerModel() {
    }

    protected bannerModel(Parcel in) {
        this.result = in.readByte() != 0;
        this.carInfo = in.readParcelable(CarInfoBean.class.getClassLoader());
        this.msg = in.readString();
        // readList appends into an existing list, so both lists are created first; a null list
        // written by writeList reads back as an empty list, not null.
        this.data = new ArrayList<DataBean>();
        this.cars = new ArrayList<CarBean>();
        // The data list must be read before cars because that is the order they were written.
        in.readList(this.data, DataBean.class.getClassLoader());
        in.readList(this.cars, CarBean.class.getClassLoader());
    }

    /**
     * Static CREATOR required for Parcelable; receivers rebuild the object through the protected
     * Parcel constructor.
     */
    public static final Creator<bannerModel> CREATOR = new Creator<bannerModel>() {
        @Override
        public bannerModel createFromParcel(Parcel source) {
            return new bannerModel(source);
        }

        @Override
        public bannerModel[] newArray(int size) {
            return new bannerModel[size];
        }
    };
}
