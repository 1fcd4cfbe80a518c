package ru.garnetix.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import ru.garnetix.common.utils.DateUtil;

/**
 * One visit of the booking wizard: its entries, one per worker or service, in order. Entries the
 * user built are sources; copies of them (Entry.isCopy()) are further visits timed one by one in
 * mode 2 (different times) and always follow the sources. In mode 1 (one time) the sources run one
 * after another from timeBegin, and further visits are MultiEntry copies.
 */
public class MultiEntry implements Parcelable {

	/**
	 * Sources come before copies.
	 */
	private ArrayList<Entry> entries = new ArrayList<>();
	private Company company;
	private String time;
	/**
	 * Milliseconds; getTimeEnd adds minutes converted to milliseconds.
	 */
	private long timeBegin;
	private int discountId;
	/**
	 * 1 for one time, 2 for different times.
	 */
	private int mode;
	private boolean visible = true;

	public MultiEntry() {
	}

	/**
	 * A new visit with the same company, discount, mode and the sources' services and workers, not
	 * yet reserved or timed.
	 */
	public MultiEntry(MultiEntry multiEntry) {
		company = multiEntry.company;
		discountId = multiEntry.discountId;
		mode = multiEntry.mode;
		// Copies are left out, and time and timeBegin are not carried over.
		for (Entry source : multiEntry.getSources()) {
			Entry entry = new Entry(source);
			// Reset to TYPE_ORIGIN so these count as sources of the new visit, not copies.
			entry.setInstanceType(Entry.TYPE_ORIGIN);
			entries.add(entry);
		}
	}

	protected MultiEntry(Parcel in) {
		// Reads must follow writeToParcel's order exactly.
		entries = in.createTypedArrayList(Entry.CREATOR);
		company = in.readParcelable(Company.class.getClassLoader());
		time = in.readString();
		timeBegin = in.readLong();
		discountId = in.readInt();
		mode = in.readInt();
		visible = in.readInt() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor.
		dest.writeTypedList(entries);
		dest.writeParcelable(company, flags);
		dest.writeString(time);
		dest.writeLong(timeBegin);
		dest.writeInt(discountId);
		dest.writeInt(mode);
		dest.writeInt(visible ? 1 : 0);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<MultiEntry> CREATOR = new Creator<MultiEntry>() {
		@Override
		public MultiEntry createFromParcel(Parcel in) {
			return new MultiEntry(in);
		}

		@Override
		public MultiEntry[] newArray(int size) {
			return new MultiEntry[size];
		}
	};

	/**
	 * The live list; changes to it change this visit.
	 */
	public ArrayList<Entry> getEntries() {
		return entries;
	}

	/**
	 * A new list on each call, holding the same Entry objects.
	 */
	public ArrayList<Entry> getSources() {
		ArrayList<Entry> sources = new ArrayList<>();
		for (Entry entry : entries) {
			if (!entry.isCopy()) sources.add(entry);
		}
		return sources;
	}

	public ArrayList<Entry> getCopies() {
		ArrayList<Entry> copies = new ArrayList<>();
		for (Entry entry : entries) {
			if (entry.isCopy()) copies.add(entry);
		}
		return copies;
	}

	public int sourceSize() {
		return getSources().size();
	}

	public int allSize() {
		return entries.size();
	}

	/**
	 * Null for a position that holds no entry.
	 */
	public Entry getEntryAt(int position) {
		return position >= 0 && position < entries.size() ? entries.get(position) : null;
	}

	/**
	 * Unlike getEntryAt, an invalid position throws IndexOutOfBoundsException.
	 */
	public void removeEntryAt(int position) {
		entries.remove(position);
	}

	/**
	 * The services of the entry at position, empty when there is no such entry yet.
	 */
	public ArrayList<Service> getServicesAt(int position) {
		Entry entry = getEntryAt(position);
		return entry == null ? new ArrayList<>() : entry.getServices();
	}

	public void setServicesAt(int position, ArrayList<Service> services) {
		// Stores a copy, so later changes to the caller's list don't reach the entry.
		entries.get(position).setServices(new ArrayList<>(services));
	}

	public Service getService(int position, int servicePosition) {
		return entries.get(position).getServices().get(servicePosition);
	}

	/**
	 * 0 when there is no entry at position or no worker chosen for it.
	 */
	public int getWorkerIDAt(int position) {
		Entry entry = getEntryAt(position);
		return entry == null ? 0 : entry.getWorkerId();
	}

	public void setWorker(int position, int workerId) {
		entries.get(position).setWorkerId(workerId);
	}

	public void setIDat(int position, long id) {
		entries.get(position).setId(id);
	}

	/**
	 * Every service of the sources, in entry order.
	 */
	public ArrayList<Service> collectServices() {
		ArrayList<Service> services = new ArrayList<>();
		for (Entry entry : getSources()) {
			services.addAll(entry.getServices());
		}
		return services;
	}

	public void addEntryByService(Service service) {
		Entry entry = new Entry(Entry.TYPE_ORIGIN);
		entry.getServices().add(service);
		entries.add(entry);
	}

	public void removeEntryByService(Service service) {
		// Services are matched by id; every entry holding one goes, copies included.
		entries.removeIf(entry -> containsService(entry, service));
	}

	public void addEntryByWorker(int workerId) {
		Entry entry = new Entry(Entry.TYPE_ORIGIN);
		entry.setWorkerId(workerId);
		entries.add(entry);
	}

	public void removeEntryByWorker(int workerId) {
		// Copies with that worker go too.
		entries.removeIf(entry -> entry.getWorkerId() == workerId);
	}

	public void addServiceToEntryAt(int position, Service service) {
		entries.get(position).getServices().add(service);
	}

	public void removeServiceFromEntry(int position, Service service) {
		// Matched by id, so every service with that id is removed.
		entries.get(position).getServices().removeIf(item -> item.getId() == service.getId());
	}

	private static boolean containsService(Entry entry, Service service) {
		for (Service item : entry.getServices()) {
			if (item.getId() == service.getId()) return true;
		}
		return false;
	}

	/**
	 * True when there are sources and each has at least one service and a worker.
	 */
	public boolean validateServicesAndWorkers() {
		ArrayList<Entry> sources = getSources();
		// A visit with no sources is never valid.
		if (sources.isEmpty()) return false;
		for (Entry entry : sources) {
			if (entry.getServices().isEmpty() || entry.getWorkerId() == 0) return false;
		}
		return true;
	}

	/**
	 * True when every entry has its start time.
	 */
	public boolean validateEntriesTimes() {
		for (Entry entry : entries) {
			// Copies count too; 0 means not timed.
			if (entry.getMillisStart() == 0) return false;
		}
		return true;
	}

	/**
	 * Adds a further visit with the services and worker of entry, to be reserved and timed itself.
	 */
	public void addEntryCopy(Entry entry) {
		entries.add(new Entry(entry));
	}

	public void clearCopies() {
		entries.removeIf(Entry::isCopy);
	}

	public void clearTime() {
		time = null;
		timeBegin = 0;
		for (Entry entry : entries) {
			// Ids are kept; resetIDS clears them.
			entry.setTimeBegin(null);
			entry.setTimeEnd(null);
		}
	}

	/**
	 * Sets the start of the entry at position to date ("yyyy-MM-dd") and time ("HH:mm"); it ends
	 * when its services are done.
	 */
	public void setTimeAt(int position, String date, String time) {
		Entry entry = entries.get(position);
		entry.setDateTime(DateUtil.createDateTime(date, time));
		// The end is the start plus the services' length in milliseconds.
		entry.setTimeEnd(DateUtil.createFullUnixDateTime(entry.getMillisStart() + entry.calculateLengthInMillis()));
	}

	/**
	 * Gives each entry the reservation id of its worker group as MultiReservationRequest numbers
	 * them: consecutive entries of one worker share a group, the first group gets ids[0].
	 */
	public void setIDsForOneTime(ArrayList<Long> ids) {
		int group = 0;
		for (int i = 0; i < entries.size(); i++) {
			// Example: workers 5, 5, 7, 5 with ids a, b, c get a, a, b, c; worker 5 starts a new
			// group after 7.
			if (i > 0 && entries.get(i).getWorkerId() != entries.get(i - 1).getWorkerId()) group++;
			// Entries past the last id keep their old id.
			if (group < ids.size()) entries.get(i).setId(ids.get(group));
		}
	}

	/**
	 * Times the sources one after another from timeBegin (mode 1).
	 */
	public void setupInternalTimes() {
		// Example: lengths 30 and 45 minutes from timeBegin T run T to T+30 min and T+30 to T+75
		// min. Copies are left untimed.
		long start = timeBegin;
		for (Entry entry : getSources()) {
			entry.setDateTime(start);
			start += entry.calculateLengthInMillis();
			entry.setTimeEnd(DateUtil.createFullUnixDateTime(start));
		}
	}

	public void resetIDS() {
		for (Entry entry : entries) {
			entry.setId(0);
		}
	}

	public void clear() {
		// Only the entries are cleared; company, time, discount and mode stay.
		entries.clear();
	}

	/**
	 * Minutes of all sources together.
	 */
	public int getLength() {
		int length = 0;
		for (Entry entry : getSources()) {
			length += entry.calculateLength();
		}
		return length;
	}

	public long getTimeEnd() {
		// Example: 90 minutes gives timeBegin + 5,400,000. The int product getLength() * 60 is
		// taken before widening to long.
		return timeBegin + getLength() * 60 * 1000L;
	}

	public Company getCompany() {
		return company;
	}

	public void setCompany(Company company) {
		this.company = company;
	}

	public int getCompanyId() {
		// 0 when no company is set.
		return company == null ? 0 : company.getId();
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public long getTimeBegin() {
		return timeBegin;
	}

	public void setTimeBegin(long timeBegin) {
		this.timeBegin = timeBegin;
	}

	public int getDiscountId() {
		return discountId;
	}

	public void setDiscountId(int discountId) {
		this.discountId = discountId;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
