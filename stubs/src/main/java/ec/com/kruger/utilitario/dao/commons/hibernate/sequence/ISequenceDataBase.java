/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.sequence;

/**
 * Siguiente valor de una secuencia de la base de datos.
 */
public interface ISequenceDataBase {

	<V> V getNextSequenceValue(String schema, String sequenceName, Class<V> type, SequenceValueAddition addition);
}
