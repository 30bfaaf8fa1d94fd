/*
 * Keeps each vehicle's live state in Redis and its master and history records in MySQL and Mongo.
 * Every Redis key is built by formatting a Constants pattern with the vehicle number, so a getter
 * only reads what a setter wrote if both use the same pattern. updateHistory copies the current
 * snapshot into the last-data key and history list, so it must follow setCurrentData.
 * getComputedVehicleData derives the next telemetry record from the previous record and a new
 * audit point, filtering jumps, flagging stops, smoothing fuel and inferring engine state.
 */
package com.dortavik.common.service.impl;

import com.dortavik.common.enums.EngineStatus;
import com.dortavik.common.enums.FuelSensorStatus;
import com.dortavik.common.enums.GPSStatus;
import com.dortavik.common.enums.TripType;
import com.dortavik.common.enums.VehicleStatus;
import com.dortavik.common.enums.VehicleType;
import com.dortavik.common.model.Vehicle;
import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.model.VehicleData;
import com.dortavik.common.model.VehicleMovementData;
import com.dortavik.common.repository.mongo.VehicleDataMongoRepository;
import com.dortavik.common.repository.mysql.VehicleMySQLRepository;
import com.dortavik.common.repository.redis.VehicleDataRedisRepository;
import com.dortavik.common.repository.redis.VehicleMovementDataRedisRepository;
import com.dortavik.common.service.VehicleService;
import com.dortavik.common.util.Constants;
import com.dortavik.common.util.DistanceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class VehicleServiceImpl implements VehicleService {

	private static final Logger log = LoggerFactory.getLogger(VehicleServiceImpl.class);

	/**
	 * Holds the current and last snapshots and the history list, each under a key formatted from
	 * the vehicle number.
	 */
	@Autowired
	private VehicleDataRedisRepository vehicleDataRedisRepository;
	/**
	 * Mongo store for timestamped telemetry, used for saves and time-range history reads.
	 */
	@Autowired
	private VehicleDataMongoRepository vehicleDataMongoRepository;
	@Autowired
	private VehicleMovementDataRedisRepository vehicleMovementDataRedisRepository;
	/**
	 * MySQL vehicle master records; findOne takes the vehicle number as the entity id.
	 */
	@Autowired
	private VehicleMySQLRepository vehicleMySQLRepository;

	/**
	 * Untyped template: values come back as Object and each getter casts them, so the type read
	 * must match what the serializer restores for that key.
	 */
	@Autowired
	private RedisTemplate redisTemplate;

	@Override
	public VehicleData getCurrentData(String vehicleNumber) {
		return vehicleDataRedisRepository.get(String.format(Constants.VEHICLE_CURRENT_DATA_KEY, vehicleNumber));
	}

	@Override
	public void setCurrentData(VehicleData vehicleData) {
		// The key is taken from the record's own vehicle number, so that number must be set before
		// saving.
		vehicleDataRedisRepository.set(String.format(Constants.VEHICLE_CURRENT_DATA_KEY, vehicleData.getVehicleNumber()), vehicleData);
	}

	@Override
	public VehicleMovementData getVehicleMovementData(String vehicleNumber) {
		return vehicleMovementDataRedisRepository.get(String.format(Constants.VEHICLE_MOVEMENT_DATA_KEY, vehicleNumber));
	}

	@Override
	public void setVehicleMovementData(VehicleMovementData vehicleMovementData) {
		vehicleMovementDataRedisRepository.set(String.format(Constants.VEHICLE_MOVEMENT_DATA_KEY, vehicleMovementData.getVehicleNumber()), vehicleMovementData);
	}

	@Override
	public VehicleData getLastData(String vehicleNumber) {
		return vehicleDataRedisRepository.get(String.format(Constants.VEHICLE_LAST_DATA_KEY, vehicleNumber));
	}

	@Override
	public List<VehicleData> getHistoryData(String vehicleNumber) {
		// Recent history from the Redis list, unlike the overload below, which queries Mongo by
		// time range.
		return vehicleDataRedisRepository.getList(String.format(Constants.VEHICLE_HISTORY_DATA_KEY, vehicleNumber));
	}

	@Override
	public List<VehicleData> getHistoryData(String vehicleNumber, DateTime startTime, DateTime endTime) {
		return vehicleDataMongoRepository.findByVehicleNumberAndTimestampBetween(vehicleNumber, startTime, endTime);
	}

	@Override
	public void updateHistory(String vehicleNumber) {
		VehicleData currentData = getCurrentData(vehicleNumber);
		vehicleDataRedisRepository.set(String.format(Constants.VEHICLE_LAST_DATA_KEY, vehicleNumber), currentData);
		// The maximum history size is handed to the repository along with the snapshot.
		vehicleDataRedisRepository.insertList(String.format(Constants.VEHICLE_HISTORY_DATA_KEY, vehicleNumber),
				currentData, Constants.MAX_VEHICLE_DATA_HISTORY_SIZE);
	}

	@Override
	public VehicleType getVehicleType(String vehicleNumber) {
		// An enum is written as its bare name, so it reads back as a String; a missing key gives null.
		String vehicleType = (String) redisTemplate.opsForValue()
				.get(String.format(Constants.VEHICLE_TYPE_KEY, vehicleNumber));
		// valueOf throws IllegalArgumentException if the stored name matches no VehicleType
		// constant.
		return null == vehicleType ? null : VehicleType.valueOf(vehicleType);
	}

	@Override
	public void setVehicleType(String vehicleNumber, VehicleType vehicleType) {
		redisTemplate.opsForValue().set(String.format(Constants.VEHICLE_TYPE_KEY, vehicleNumber),
				vehicleType);
	}

	@Override
	public TripType getTripType(String vehicleNumber) {
		String tripType = (String) redisTemplate.opsForValue()
				.get(String.format(Constants.VEHICLE_TRIP_TYPE_KEY, vehicleNumber));
		// Same name-based decode as the vehicle type; an unknown name throws
		// IllegalArgumentException.
		return null == tripType ? null : TripType.valueOf(tripType);
	}

	@Override
	public void setTripType(String vehicleNumber, TripType tripType) {
		redisTemplate.opsForValue().set(String.format(Constants.VEHICLE_TRIP_TYPE_KEY, vehicleNumber),
				tripType);
	}

	@Override
	public VehicleStatus getVehicleStatus(String vehicleNumber) {
		// Status is cast straight to the enum rather than parsed from a name, so the stored value
		// must deserialize as a VehicleStatus object or the cast throws ClassCastException.
		return (VehicleStatus) redisTemplate.opsForValue()
				.get(String.format(Constants.VEHICLE_STATUS_KEY, vehicleNumber));
	}

	@Override
	public void setVehicleStatus(String vehicleNumber, VehicleStatus vehicleStatus) {
		redisTemplate.opsForValue().set(String.format(Constants.VEHICLE_STATUS_KEY, vehicleNumber),
				vehicleStatus);
	}

	@Override
	public GPSStatus getGPSStatus(String vehicleNumber) {
		// Cast directly like the status, with the same requirement that the serializer restores a
		// GPSStatus object.
		return (GPSStatus) redisTemplate.opsForValue()
				.get(String.format(Constants.VEHICLE_GPS_STATUS_KEY, vehicleNumber));
	}

	@Override
	public void setGPSStatus(String vehicleNumber, GPSStatus gpsStatus) {
		redisTemplate.opsForValue().set(String.format(Constants.VEHICLE_GPS_STATUS_KEY, vehicleNumber),
				gpsStatus);
	}

	@Override
	public VehicleMovementData getCurrentVehicleMovementData(String vehicleNumber) {
		// Same key as getVehicleMovementData, so both read paths address one value.
		return (VehicleMovementData) redisTemplate.opsForValue()
				.get(String.format(Constants.VEHICLE_MOVEMENT_DATA_KEY, vehicleNumber));
	}

	@Override
	public void setCurrentVehicleMovementData(VehicleMovementData data) {
		redisTemplate.opsForValue().set(String.format(Constants.VEHICLE_MOVEMENT_DATA_KEY, data.getVehicleNumber()), data);
	}

	@Override
	public List<String> getTrips(String vehicleNumber) {
		// The range 0 to -1 returns the whole list; because addTrip pushes on the left, the newest
		// trip code comes first.
		return redisTemplate.opsForList().range(String.format(Constants.VEHICLE_TRIPS_KEY, vehicleNumber), 0, -1);
	}

	@Override
	public void addTrip(String vehicleNumber, String planningCode) {
		// Redis lists keep duplicates, so adding the same code twice stores it twice.
		redisTemplate.opsForList().leftPush(String.format(Constants.VEHICLE_TRIPS_KEY, vehicleNumber), planningCode);
	}

	@Override
	public List<VehicleData> getAllCurrentData() {
		// Filling the pattern with * matches every vehicle's current-data key; KEYS walks the
		// whole keyspace in one call.
		Set<String> keys = redisTemplate.keys(String.format(Constants.VEHICLE_CURRENT_DATA_KEY, "*"));
		// Values come back in the iteration order of the key set, which follows no vehicle order.
		return redisTemplate.opsForValue().multiGet(keys);
	}

	@Override
	public List<VehicleMovementData> getAllMovementData() {
		Set<String> keys = redisTemplate.keys(String.format(Constants.VEHICLE_MOVEMENT_DATA_KEY, "*"));
		// Same pattern scan as current data, here over the movement-data keys.
		return redisTemplate.opsForValue().multiGet(keys);
	}

	@Override
	public void addVehicle(String vehicleNumber) {
		// A Redis set keeps one member per number, so registering a vehicle twice has no extra
		// effect.
		redisTemplate.opsForSet().add(Constants.VEHICLES_LIST_KEY, vehicleNumber);
	}

	@Override
	public Vehicle getVehicleDetail(String vehicleNumber) {
		return vehicleMySQLRepository.findOne(vehicleNumber);
	}

	@Override
	public List<Vehicle> getVehicles() {
		// Only active vehicles, unlike getAllVehicleNumberToVehicleMap, which loads every vehicle.
		return vehicleMySQLRepository.findByIsActiveTrue();
	}

	@Override
	public List<Vehicle> getVehiclesFilterByFuelSensorStatus(FuelSensorStatus fuelSensorStatus) {
		return vehicleMySQLRepository.findByFuelSensorStatus(fuelSensorStatus);
	}

	@Override
	public void addVehicleData(VehicleData data) {

		vehicleDataMongoRepository.save(data);
	}

	@Override
	public void addVehicleData(List<VehicleData> list) {

		vehicleDataMongoRepository.save(list);
	}

	@Override
	public VehicleData getComputedVehicleData(VehicleData previousVehicleData, VehicleAuditData currentVehicleAuditData) {

		// Stays null for a rejected point or a zero-second gap, and null is then the return value.
		VehicleData currentVehicleData = null;
		
		//if current vehicle data sequence is run for the first time, we will have previousVehicleData as null
		if(null == previousVehicleData) {
			
			currentVehicleData = new VehicleData(currentVehicleAuditData); 
			// For a first point the smoothed fuel simply starts at the raw reading.
			currentVehicleData.setFuelSmooth(currentVehicleAuditData.getFuelValue());
			// A PVT ignition status is not copied; speed decides instead, so speed 12 gives IGNON
			// and speed 0 gives IGNOFF.
			if(EngineStatus.PVT != currentVehicleAuditData.getIgnStatus()) {
				currentVehicleData.setActualEngineStatus(currentVehicleAuditData.getIgnStatus());
			}else if(0 < currentVehicleAuditData.getSpeed()) {
				currentVehicleData.setActualEngineStatus(EngineStatus.IGNON);
			}else {
				currentVehicleData.setActualEngineStatus(EngineStatus.IGNOFF);
			}
		}else {
			//compute deltaSeconds and deltaDistance between consecutive audit data sequence
			int deltaSeconds =  Seconds.secondsBetween(previousVehicleData.getTimestamp(), currentVehicleAuditData.getDate()).getSeconds();

			// A zero gap gives no record at all. A negative gap, with the point older than the
			// previous record, makes the limit negative, so such a point passes only if it moved
			// under 2 units.
			if(0 != deltaSeconds) {
				// The stored position is read as [latitude, longitude], matching the argument
				// order used for the audit point.
				double deltaDistance = DistanceUtils.distance(previousVehicleData.getPosition()[0], previousVehicleData.getPosition()[1], currentVehicleAuditData.getLatitude(), currentVehicleAuditData.getLongitude());
				// discard points that jumped at least 2 units and faster than 2 units per minute
				if(!(2.0 > deltaDistance || deltaDistance <= 2.0 * deltaSeconds/60)) {
					// Rejected point: 10 units in 120 s exceeds the limit 2.0*120/60 = 4, so null
					// is returned. The 2.0 factor makes the division floating point despite the
					// int seconds.
					return currentVehicleData;
				}

				currentVehicleData = new VehicleData(currentVehicleAuditData); 

				currentVehicleData.setDeltaDistance(deltaDistance);
				currentVehicleData.setDeltaSeconds(deltaSeconds);

				boolean isStationary=false;
				// Stationary requires an unchanged position and zero speed in both readings; any
				// drift or speed marks it as moving.
				if(0.0 == deltaDistance && 0.0 == previousVehicleData.getSpeed() && 0.0 == currentVehicleAuditData.getSpeed()) {
					isStationary=true;
				}

				currentVehicleData.setStationary(isStationary);

				// deltaSeconds / 60 is integer division, so gaps up to 959 s still count as 15
				// minutes and get smoothed, while 960 s gives 16 and resets.
				if(!isStationary && null != previousVehicleData.getFuel() && 15 >= deltaSeconds / 60) {
					if(null != currentVehicleAuditData.getFuelValue()) {
						// Exponential smoothing with weight 0.25 on the new reading: a previous
						// smooth value of 40 and a reading of 36 give 9 + 30 = 39.
						currentVehicleData.setFuelSmooth(0.25*currentVehicleAuditData.getFuelValue() + 0.75*previousVehicleData.getFuelSmooth());
					}else {
						// With no reading, the smoothed fuel drops by a quarter of the distance
						// moved, so 40 after 8 units becomes 38.
						currentVehicleData.setFuelSmooth(previousVehicleData.getFuelSmooth() - deltaDistance/4);
					}
				}else {
					// When stationary, after a long gap, or with no previous fuel, smoothing
					// restarts from the raw reading, which may itself be null.
					currentVehicleData.setFuelSmooth(currentVehicleAuditData.getFuelValue());
				}
				if(EngineStatus.PVT != currentVehicleAuditData.getIgnStatus()) {
					currentVehicleData.setActualEngineStatus(currentVehicleAuditData.getIgnStatus());
				}else {
					// Under PVT the previous engine state is carried forward and only raised to
					// IGNON when speed is positive, so this branch never switches a running engine
					// to IGNOFF.
					currentVehicleData.setActualEngineStatus(previousVehicleData.getActualEngineStatus());
					if(0 < currentVehicleAuditData.getSpeed()) {
						currentVehicleData.setActualEngineStatus(EngineStatus.IGNON);
					}
				}
			}
		}
		return currentVehicleData;
	}

	@Override
	public Map<String, Vehicle> getAllVehicleNumberToVehicleMap() {

		// Loads every vehicle, active or not, and the cast relies on findAll returning a List.
		List<Vehicle> vehicleList = (List<Vehicle>) vehicleMySQLRepository.findAll();
		Map<String, Vehicle> vehicleMap = new HashMap<String, Vehicle>();
		for(Vehicle vehicle : vehicleList) {
			// A repeated vehicle number keeps only the last vehicle read with it.
			vehicleMap.put(vehicle.getVehicleNumber(), vehicle);
		}
		return vehicleMap;
	}
}
