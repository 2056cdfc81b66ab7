/*
 * Maps the SSPCOVFUNPERCOMSYS view to read-only entities, each the top of a chain that reaches
 * module rows and, through them, option rows. Each row exposes its system code as a read-only
 * column, a lazy link to the system record, and a lazy collection of module rows. Before querying,
 * Hibernate flushes pending changes to the three synchronized tables. The module count is not
 * mapped and stays null until calling code sets it.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.VistaFuncionarioPerfilSistemaID;
import ec.com.smx.frameworkv2.multicompany.dto.SystemDto;

import java.util.Collection;

import javax.persistence.Column;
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
 * Sistema al que llega un funcionario por un perfil activo en una compania (vista
 * SSPCOVFUNPERCOMSYS).
 */
@Entity
@Immutable
@Subselect("select * from SSPCOVFUNPERCOMSYS")
@Synchronize({"SSPCOTFUNPER", "SSPCOTFUNCIONARIO", "KSEMPTPROCOMSYS"})
public class VistaFuncionarioPerfilSistemaDTO extends AuditoriaBaseDTO<VistaFuncionarioPerfilSistemaID> {

	private static final long serialVersionUID = 1L;

	// Starts as an empty key object, so getId is not null on a new instance.
	@EmbeddedId
	private VistaFuncionarioPerfilSistemaID id = new VistaFuncionarioPerfilSistemaID();

	/** El mismo sistema del identificador, para las consultas que lo nombran sin el id. */
	@Column(name = "CODIGOSISTEMA", insertable = false, updatable = false)
	private String codigoSistema;

	// Uses the same CODIGOSISTEMA column as codigoSistema, joined to the system's SYSID. Both
	// mappings are read-only, so they read the same code and neither one is written.
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOSISTEMA", referencedColumnName = "SYSID", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private SystemDto sistemaDTO;

	// Module rows match on company, funcionario, profile, system and user codes. Because
	// CODIGOUSUARIO is part of the match, module rows with a different user code for the same
	// profile and system are left out.
	@OneToMany
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOPERFIL", referencedColumnName = "CODIGOPERFIL", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOSISTEMA", referencedColumnName = "CODIGOSISTEMA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOUSUARIO", referencedColumnName = "CODIGOUSUARIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<VistaFuncionarioPerfilModuloDTO> vistaFuncionarioPerfilModulos;

	/** Numero de modulos asignados del sistema, contado a pedido. */
	@Transient
	private Integer conteoPerfilModulos;

	@Override
	public VistaFuncionarioPerfilSistemaID getId() {
		// Overrides the base type's accessor with this view's concrete key type.
		return id;
	}

	public void setId(VistaFuncionarioPerfilSistemaID id) {
		this.id = id;
	}

	// Reads the code without touching the lazy sistemaDTO, so no proxy load or open session is
	// needed.
	public String getCodigoSistema() {
		return codigoSistema;
	}

	public void setCodigoSistema(String codigoSistema) {
		this.codigoSistema = codigoSistema;
	}

	// Lazy proxy unless the query fetched it, and it can only be initialized inside an open
	// session.
	public SystemDto getSistemaDTO() {
		return sistemaDTO;
	}

	public void setSistemaDTO(SystemDto sistemaDTO) {
		this.sistemaDTO = sistemaDTO;
	}

	// May be an uninitialized lazy collection. Nothing ties it to the transient module count.
	public Collection<VistaFuncionarioPerfilModuloDTO> getVistaFuncionarioPerfilModulos() {
		return vistaFuncionarioPerfilModulos;
	}

	public void setVistaFuncionarioPerfilModulos(Collection<VistaFuncionarioPerfilModuloDTO> vistaFuncionarioPerfilModulos) {
		this.vistaFuncionarioPerfilModulos = vistaFuncionarioPerfilModulos;
	}

	// Null until calling code sets it; unboxing it earlier throws NullPointerException.
	public Integer getConteoPerfilModulos() {
		return conteoPerfilModulos;
	}

	public void setConteoPerfilModulos(Integer conteoPerfilModulos) {
		this.conteoPerfilModulos = conteoPerfilModulos;
	}
}
