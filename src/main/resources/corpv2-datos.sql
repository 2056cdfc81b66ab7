-- Lo que los mapeos de Hibernate no crean: vistas, secuencias, procedimientos y datos semilla.
-- Se ejecuta despues de crear las tablas; cada sentencia termina en punto y coma.

-- Monedas
INSERT INTO SSPCOTMONEDA (CODIGOMONEDA, NOMBREMONEDA, ESTADO) VALUES ('USD', 'DOLAR ESTADOUNIDENSE', 'ACT');
