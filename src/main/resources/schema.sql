-- One table per JPA entity of com.dortavik.common.model, named as its @Table says. Columns mapped
-- to primitive fields are NOT NULL, since a null could not be loaded into them.

CREATE TABLE vehicle (
  vehicle_number VARCHAR(32) PRIMARY KEY,
  model VARCHAR(255),
  owner VARCHAR(255),
  vehicle_type VARCHAR(32),
  created_by VARCHAR(255),
  updated_by VARCHAR(255),
  under_maintenance BOOLEAN,
  client VARCHAR(255),
  is_up_registered BOOLEAN,
  route VARCHAR(255),
  fuel_sensor_status VARCHAR(64),
  is_active BOOLEAN,
  is_valid BOOLEAN,
  chassis_number VARCHAR(255),
  engine_number VARCHAR(255)
);

CREATE TABLE Hub (
  id INT AUTO_INCREMENT PRIMARY KEY,
  city VARCHAR(255),
  gps_code VARCHAR(255),
  hub_code VARCHAR(255),
  latitude DECIMAL(10,7),
  longitude DECIMAL(10,7),
  hub_available BOOLEAN,
  state VARCHAR(255)
);

CREATE TABLE Hub_Distances (
  id INT AUTO_INCREMENT PRIMARY KEY,
  tat DOUBLE,
  vehicle_type INT NOT NULL DEFAULT 0,
  destination VARCHAR(255),
  source VARCHAR(255),
  22ft_toll INT,
  22ft_behti INT,
  22ft_border_tax INT,
  22ft_load_unload INT,
  32ft_toll INT,
  32ft_behti INT,
  32ft_border_tax INT,
  32ft_load_unload INT
);

CREATE TABLE Route (
  id INT AUTO_INCREMENT PRIMARY KEY,
  route_name VARCHAR(255),
  tat INT NOT NULL DEFAULT 0,
  via VARCHAR(255),
  total_distance VARCHAR(64),
  22ft_toll_advance INT,
  32ft_toll_advance INT
);

CREATE TABLE Route_Plan (
  id INT AUTO_INCREMENT PRIMARY KEY,
  route_id INT,
  stop_sequence INT
);

CREATE TABLE Client_Warehouse (
  id VARCHAR(64) PRIMARY KEY
);

CREATE TABLE Schedule_Plan (
  id INT AUTO_INCREMENT PRIMARY KEY,
  client VARCHAR(255),
  route_id INT,
  placement_time TIME,
  std TIME,
  sta TIME,
  tat INT NOT NULL DEFAULT 0,
  vehicle_type VARCHAR(32),
  start_point_id INT,
  end_point_id INT,
  is_active BOOLEAN NOT NULL DEFAULT 0
);

CREATE TABLE Vehicle_Planning (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  client_code VARCHAR(255),
  trip_code VARCHAR(255),
  created_by VARCHAR(255),
  started_by VARCHAR(255),
  closed_by VARCHAR(255),
  placement_time TIME,
  available_since DATETIME,
  placement_date DATETIME,
  dispatch_time TIME,
  vehicle_type VARCHAR(32),
  remarks VARCHAR(255),
  route_id INT,
  status VARCHAR(32),
  recommended BOOLEAN NOT NULL DEFAULT 0,
  updated_time DATETIME,
  act_start_time DATETIME,
  act_end_time DATETIME,
  manual_start_time DATETIME,
  manual_close_time DATETIME,
  tat INT NOT NULL DEFAULT 0,
  in_hub BOOLEAN NOT NULL DEFAULT 0,
  start_time DATETIME,
  end_time DATETIME,
  act_placement_time DATETIME,
  vehicle_number VARCHAR(32),
  total_distance DOUBLE NOT NULL DEFAULT 0,
  delay_mins INT NOT NULL DEFAULT 0,
  updated_by VARCHAR(255),
  in_cwh BOOLEAN NOT NULL DEFAULT 0,
  cwh_waiting_time INT NOT NULL DEFAULT 0,
  schedule_plan_id INT,
  pod_status BOOLEAN NOT NULL DEFAULT 0,
  pod_number VARCHAR(255),
  is_active BOOLEAN
);

CREATE TABLE Vehicle_Tracking (
  id BIGINT AUTO_INCREMENT PRIMARY KEY,
  veh_number VARCHAR(32),
  vehicle_planning_id BIGINT,
  hub VARCHAR(255),
  hub_in_time DATETIME,
  hub_out_time DATETIME,
  remarks VARCHAR(255),
  status VARCHAR(32),
  location VARCHAR(255),
  time DATETIME,
  eta DATETIME,
  act_time_reached DATETIME,
  hs_hub_in_time DATETIME,
  hs_hub_out_time DATETIME,
  sequence INT NOT NULL DEFAULT 0,
  pilot_id INT,
  pilot_in_hub BOOLEAN,
  veh_in_hub BOOLEAN,
  checklist BOOLEAN,
  veh_hub_status VARCHAR(32),
  hs_action VARCHAR(255),
  hs_emp_id VARCHAR(255)
);
