/*
 * Maps one row of SSPCOTFUNZON, which links an employee to a geopolitical division used as a zone,
 * with a text status and audit columns. The employee and the zone are lazy read-only associations,
 * and neither creates a database foreign key. Equality and hash code come from the composite key
 * alone, so two instances loaded separately, or a proxy and a real instance, compare equal when
 * their keys match.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.FuncionarioZonaID;

import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Zona (division geopolitica) asignada a un funcionario. Dos asignaciones son iguales cuando tienen
 * el mismo identificador.
 */
@Entity
@Table(name = "SSPCOTFUNZON")
public class FuncionarioZonaDTO extends AuditoriaBaseDTO<FuncionarioZonaID> {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private FuncionarioZonaID id = new FuncionarioZonaID();

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOFUNCIONARIO", referencedColumnName = "CODIGOFUNCIONARIO", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private FuncionarioDTO funcionarioDTO;

	/**
	 * Joined only on CODIGOZONA against CODIGODIVGEOPOL, without the company, so the zone is
	 * looked up in DivisionGeoPoliticaDTO independently of the row's company.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "CODIGOZONA", referencedColumnName = "CODIGODIVGEOPOL", insertable = false, updatable = false,
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private DivisionGeoPoliticaDTO zonaDTO;

	@Override
	public FuncionarioZonaID getId() {
		return id;
	}

	public void setId(FuncionarioZonaID id) {
		this.id = id;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getUsuarioRegistro() {
		return usuarioRegistro;
	}

	public void setUsuarioRegistro(String usuarioRegistro) {
		this.usuarioRegistro = usuarioRegistro;
	}

	public Date getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(Date fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}

	public String getUsuarioModificacion() {
		return usuarioModificacion;
	}

	public void setUsuarioModificacion(String usuarioModificacion) {
		this.usuarioModificacion = usuarioModificacion;
	}

	public Date getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Date fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}

	public FuncionarioDTO getFuncionarioDTO() {
		return funcionarioDTO;
	}

	public void setFuncionarioDTO(FuncionarioDTO funcionarioDTO) {
		this.funcionarioDTO = funcionarioDTO;
	}

	public DivisionGeoPoliticaDTO getZonaDTO() {
		return zonaDTO;
	}

	public void setZonaDTO(DivisionGeoPoliticaDTO zonaDTO) {
		this.zonaDTO = zonaDTO;
	}

	@Override
	public boolean equals(Object otro) {
		if (this == otro) {
			return true;
		}
		// Using instanceof rather than comparing classes lets a lazy subclass proxy of this entity
		// match a real instance.
		if (!(otro instanceof FuncionarioZonaDTO)) {
			return false;
		}
		// Reads the other object's key through getId, so a proxy answers with its key instead of
		// an uninitialised field. The result then depends on the key class's equality. Two
		// instances whose ids were both set to null compare equal under Objects.equals.
		return Objects.equals(id, ((FuncionarioZonaDTO) otro).getId());
	}

	@Override
	public int hashCode() {
		// Hashes the same id that equals compares, which keeps the two consistent. Replacing the
		// id after the object is in a HashSet leaves it in the wrong bucket.
		return Objects.hashCode(id);
	}
}
