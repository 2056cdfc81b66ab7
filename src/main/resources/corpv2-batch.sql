-- Ajuste de las tablas de Spring Batch (schema-h2.sql de spring-batch-core) para corpv2: los
-- trabajos de integracion con SISTAR pasan el SQL nativo de su lector como parametro de texto, mas
-- largo que los 250 caracteres del script.
ALTER TABLE BATCH_JOB_EXECUTION_PARAMS ALTER COLUMN STRING_VAL SET DATA TYPE VARCHAR(20000);
