/*
 * Stand-in for the kruger DAO framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.kruger.utilitario.dao.commons.hibernate.sequence;

/**
 * Datos adicionales para obtener un valor de secuencia; las secuencias de la base no los usan.
 */
public class SequenceValueAddition {
}
