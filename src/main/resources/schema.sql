CREATE TABLE IF NOT EXISTS navigation_item (internal_handle VARCHAR(255) PRIMARY KEY, family VARCHAR(255),
  component_type VARCHAR(64), title VARCHAR(255), description VARCHAR(1000), href VARCHAR(1000),
  sub_group VARCHAR(64), position INT);
CREATE TABLE IF NOT EXISTS module_type (ext_ref VARCHAR(255) PRIMARY KEY, class_name VARCHAR(255), enabled_ind BOOLEAN);
CREATE TABLE IF NOT EXISTS module (pk1 BIGINT PRIMARY KEY, module_type_ext_ref VARCHAR(255), install_available BOOLEAN,
  enabled_ind BOOLEAN);
CREATE TABLE IF NOT EXISTS layout (pk1 BIGINT AUTO_INCREMENT PRIMARY KEY, tab_id BIGINT, user_id BIGINT, num_columns INT);
CREATE TABLE IF NOT EXISTS module_layout (layout_id BIGINT, module_id BIGINT, col INT, position INT);
CREATE TABLE IF NOT EXISTS button_style (pk1 BIGINT PRIMARY KEY, name VARCHAR(64), type VARCHAR(64), shape VARCHAR(64),
  text_color VARCHAR(32), description VARCHAR(255));
CREATE TABLE IF NOT EXISTS theme (pk1 BIGINT PRIMARY KEY, ext_ref VARCHAR(255), name VARCHAR(255), is_default BOOLEAN);
CREATE TABLE IF NOT EXISTS branding (pk1 BIGINT PRIMARY KEY, host VARCHAR(255), theme_id BIGINT);
CREATE TABLE IF NOT EXISTS course_theme (pk1 BIGINT PRIMARY KEY, nav_color_fg VARCHAR(32), nav_color_bg VARCHAR(32));
CREATE TABLE IF NOT EXISTS node (pk1 BIGINT PRIMARY KEY, name VARCHAR(255));
CREATE TABLE IF NOT EXISTS node_association (node_id BIGINT, object_id BIGINT, object_type VARCHAR(64), primary_ind BOOLEAN);
CREATE TABLE IF NOT EXISTS node_admin (node_id BIGINT, user_id BIGINT, entitlement_uid VARCHAR(255));
CREATE TABLE IF NOT EXISTS user_entitlement (user_id BIGINT, entitlement_uid VARCHAR(255));
