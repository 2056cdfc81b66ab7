/*
 * Maps each row of the SSPCOVFUNPERMODASI view to a read-only entity keyed by an embedded
 * identifier. It is the middle link of a chain in which a system row holds its module rows and
 * each module row holds its option rows. Hibernate reads it through the subquery and does not
 * write it back because of @Immutable. Before querying it, Hibernate flushes pending changes to
 * the tables listed in @Synchronize, so results reflect them. The access-item set and the option
 * rows load lazily, and the option count is never loaded.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilModuloID;
import ec.com.smx.frameworkv2.security.dto.AccessItemSetDto;

import java.util.Collection;

import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import org.hibernate.annotations.Immutable;
import org.hibernate.annotations.Subselect;
import org.hibernate.annotations.Synchronize;

/**
 * Modulo con opciones asignadas a un funcionario en un perfil y sistema (vista SSPCOVFUNPERMODASI).
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVFUNPERMODASI")
@Synchronize({"SSPCOTFUNPEROP", "SSPCOTFUNPER", "SSPCOTFUNCIONARIO", "KSSEGTPROACCITE", "KSSEGTACCITE"})
public class VistaFuncionarioPerfilModuloDTO extends AuditoriaBaseDTO<VistaFuncionarioPerfilModuloID> {

	private static final long serialVersionUID = 1L;

	// Starts as an empty key object, so getId on a new instance is not null. A loaded instance
	// gets the key read from the view, and setId(null) removes that guarantee.
	@EmbeddedId
	private VistaFuncionarioPerfilModuloID id = new VistaFuncionarioPerfilModuloID();

	// Joins the view's CODIGOSISTEMA and CODIGOMODULO to the access-item set's SYSID and
	// ACCITESETID. Both join columns are read-only, so the association never writes them.
	// NO_CONSTRAINT keeps schema generation from creating a foreign key against a view.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOSISTEMA", referencedColumnName = "SYSID", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOMODULO", referencedColumnName = "ACCITESETID", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private AccessItemSetDto moduloDTO;

	// Without mappedBy, these join columns belong to the option view. An option row is in this
	// collection when its CODIGOCOMPANIA, CODIGOFUNCIONARIO, CODIGOPERFIL, CODIGOSISTEMA and
	// CODIGOMODULO all equal this row's columns of the same names. One-to-many fetch is lazy by
	// default.
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "CODIGOPERFIL", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOSISTEMA", referencedColumnName = "CODIGOSISTEMA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOMODULO", referencedColumnName = "CODIGOMODULO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpciones;

	/** Numero de opciones asignadas del modulo, contado a pedido. */
	@Transient
	private Integer conteoFuncionarioPerfilOpciones;

	// Overrides the base type's accessor with this view's concrete key type.
	@Override
	public VistaFuncionarioPerfilModuloID getId() {
		return id;
	}

	public void setId(VistaFuncionarioPerfilModuloID id) {
		this.id = id;
	}

	// Returns a lazy proxy unless the query fetched it, and a proxy can only be initialized while
	// the session is open.
	public AccessItemSetDto getModuloDTO() {
		return moduloDTO;
	}

	// Changes only the in-memory object; the join columns are read-only and the entity is
	// immutable, so nothing reaches the database.
	public void setModuloDTO(AccessItemSetDto moduloDTO) {
		this.moduloDTO = moduloDTO;
	}

	// May be an uninitialized lazy collection. Nothing ties its size to the transient count field,
	// which is filled separately.
	public Collection<VistaFuncionarioPerfilOpcionDTO> getVistaFuncionarioPerfilOpciones() {
		return vistaFuncionarioPerfilOpciones;
	}

	public void setVistaFuncionarioPerfilOpciones(Collection<VistaFuncionarioPerfilOpcionDTO> vistaFuncionarioPerfilOpciones) {
		this.vistaFuncionarioPerfilOpciones = vistaFuncionarioPerfilOpciones;
	}

	// Null until calling code sets it, because the field is not mapped; unboxing it to int before
	// then throws NullPointerException.
	public Integer getConteoFuncionarioPerfilOpciones() {
		return conteoFuncionarioPerfilOpciones;
	}

	public void setConteoFuncionarioPerfilOpciones(Integer conteoFuncionarioPerfilOpciones) {
		this.conteoFuncionarioPerfilOpciones = conteoFuncionarioPerfilOpciones;
	}
}
